/*
 * Screen where the user switches a sleep timer on or off and picks its length from a fixed list of
 * minute values. onCreateView inflates the layout, binds the views and fills the spinner from
 * TIME_CHOICES. onResume subscribes to the provider's stored duration and enabled state and
 * applies them to the spinner, the label and the switch on the main thread; onPause drops both
 * subscriptions. User changes go back to the provider through the listeners that setViewState
 * installs. The UI works in minutes and the provider in seconds, and the two static helpers
 * convert between them.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.content.SleepTimerProvider;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class TimerFragment extends BaseTrackingFragment {

    private static final String TAG = TimerFragment.class.getName();

    /**
     * Minute values that line up with the spinner rows, so spinner position i means
     * TIME_CHOICES[i]; for example, position 3 is 30 minutes.
     */
    private static int[] TIME_CHOICES = {5, 10, 15, 30, 45, 60, 90, 120};

    private SwitchCompat mEnableTimerSwitch;

    private ViewGroup mTimerDurationContainer;

    private Spinner mTimerDurationSpinner;

    private TextView mTimerDurationText;

    @Inject
    SleepTimerProvider mSleepTimerProvider;

    /**
     * A new composite is made on each resume, because in RxJava an unsubscribed
     * CompositeSubscription immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription mTimerSubscriptions;

    public static TimerFragment newInstance() {
        return new TimerFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_timer, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        mTimerSubscriptions = new CompositeSubscription();

        mTimerSubscriptions.add(mSleepTimerProvider
                .getInitialSleepTimerDuration()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        HockeyAppHandler.appendToMoreDebugInfo(TAG, "This is OnError from mTimerSubscriptions1\t" + throwable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(final Long initialTimerDurationSec) {
                        // The stored duration arrives in seconds; for example, 1800 s becomes 30
                        // minutes, which is position 3. The selection is applied without
                        // animation, and the label is then updated from it.
                        mTimerDurationSpinner.setSelection(positionOf(initialTimerDurationSec), false);
                        setTimerText();
                    }
                })
        );

        mTimerSubscriptions.add(mSleepTimerProvider
                .isSleepTimerEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        HockeyAppHandler.appendToMoreDebugInfo(TAG, "This is OnError from mTimerSubscriptions2\t" + throwable);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean isTimerEnabled) {
                        setViewState(isTimerEnabled);
                    }
                })
        );
    }

    /**
     * Reads the minute value at the spinner's selected position and formats the countdown label
     * with it. Only the stored-duration subscription calls this; a spinner pick does not.
     */
    public void setTimerText(){

        int time = TIME_CHOICES[mTimerDurationSpinner.getSelectedItemPosition()];
        mTimerDurationText.setText(getString(R.string.rde_label_timerCountdown,time));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels both resume subscriptions at once; the next onResume builds a fresh composite.
        mTimerSubscriptions.unsubscribe();
    }

    private void bindView(final View view) {
        mEnableTimerSwitch = (SwitchCompat) view.findViewById(R.id.switch_activateTimer);
        mTimerDurationContainer = (ViewGroup) view.findViewById(R.id.container_timerDuration);
        mTimerDurationSpinner = (Spinner) view.findViewById(R.id.spinner_changeTimerDuration);
        mTimerDurationText = (TextView) view.findViewById(R.id.timer_duration);

        mTimerDurationSpinner.setAdapter(buildSpinnerAdapter());

        // The duration controls start disabled until the enabled state arrives from the provider.
        ViewUtils.setEnabledContainer(mTimerDurationContainer, false);
    }

    /**
     * Each listener is removed before its view is changed in code, so that setChecked and the
     * container update do not call back into the provider; the listeners are then put back. The
     * spinner listener is put back only while the timer is enabled, so a pick made while it is
     * disabled never reaches the provider.
     */
    private void setViewState(final Boolean isTimerEnabled) {
        // set initial state
        mEnableTimerSwitch.setOnCheckedChangeListener(null);
        mEnableTimerSwitch.setChecked(isTimerEnabled);
        mEnableTimerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Enabling starts the timer with the currently selected duration, converted to
                    // seconds.
                    mSleepTimerProvider.enableTimer(getSelectedSleepTimerDurationSec());

                } else {
                    mSleepTimerProvider.disableTimer();
                }
            }
        });

        mTimerDurationSpinner.setOnItemSelectedListener(null);
        ViewUtils.setEnabledContainer(mTimerDurationContainer, isTimerEnabled);

        // we use null listener trick to change sub view states without triggering of listeners
        if (isTimerEnabled) {

            // Returning false leaves the touch unconsumed, so the spinner still handles it
            // normally.
            mTimerDurationSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    return false;
                }
            });

            mTimerDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                    // Each pick re-enables the timer with the new length. The tracking label ends
                    // in seconds, so a 15-minute pick is tracked with the suffix _900.
                    mSleepTimerProvider.enableTimer(getSleepTimerDurationSecForPosition(position));

                    mTracker.trackButton(getActivity().getResources().getString(R.string.gtm_buttonTimer) + "_" + getSleepTimerDurationSecForPosition(position));

                    final ScreenEvent screenTracking = new ScreenEvent(ScreenEvent.ScreenEventTypes.SLEEPTIMER_SET_TIME);
                    mTracker.trackScreen(screenTracking);
                }

                @Override
                public void onNothingSelected(final AdapterView<?> adapterView) {

                }
            });
        }
    }

    private ArrayAdapter<String> buildSpinnerAdapter() {
        // Rows are added in TIME_CHOICES order, which keeps row positions and array indexes the
        // same.
        final List<String> spinnerItems = new ArrayList<String>(TIME_CHOICES.length);
        for (int time : TIME_CHOICES) {
            spinnerItems.add(getString(R.string.rde_timer_spinner_row, time));
        }

        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.simple_spinner_item,
                spinnerItems
        );
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down_item);

        return spinnerAdapter;
    }

    private long getSelectedSleepTimerDurationSec() {
        return getSleepTimerDurationSecForPosition(mTimerDurationSpinner.getSelectedItemPosition());
    }

    private static long getSleepTimerDurationSecForPosition(final int position) {
        // Turns the minute value at a position into seconds; for example, 45 becomes 2700.
        return TimeUnit.SECONDS.convert(TIME_CHOICES[position], TimeUnit.MINUTES);
    }

    /**
     * Converts seconds to whole minutes, dropping any remainder (119 s becomes 1), and returns the
     * first index with that minute value. If no value matches, it returns position 0, the 5-minute
     * entry.
     */
    private static int positionOf(final long timeSec) {
        for (int i = 0; i < TIME_CHOICES.length; i++) {
            if (TIME_CHOICES[i] == TimeUnit.MINUTES.convert(timeSec, TimeUnit.SECONDS)) {
                return i;
            }
        }
        return 0;
    }


}
