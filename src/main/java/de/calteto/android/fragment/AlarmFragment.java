/*
 * Shows and edits one alarm's station, on/off state, time, repeat days and volume. onStart binds
 * AlarmViewModel to the media controller and subscribes to its alarm stream. Each emitted model
 * replaces mCurrentAlarm and refreshes every control. Each user edit changes mCurrentAlarm in
 * place and passes it to AlarmProvider.setAlarm, so the listeners and dialogs need an alarm to
 * have been emitted first. onStop undoes the subscription and then the binding.
 */
package de.calteto.android.fragment;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import de.calteto.android.R;
import de.calteto.android.api.ApiConst;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.service.alarm.Alarm;
import de.calteto.android.util.Linq;
import de.calteto.android.util.PrimitivesUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.StringUtils;
import de.calteto.android.util.ViewUtils;
import de.calteto.android.viewmodel.AlarmViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class AlarmFragment extends MediaConsumerFragment implements SelectStationDialogFragment.FragmentContainer{
    private static final String TAG = AlarmFragment.class.getName();
    /**
     * Request code passed to setTargetFragment when the station dialog is opened.
     */
    private static final int STATION_SELECT_REQUEST_CODE = 1;
    /**
     * Tag under which the station dialog is added to the fragment manager.
     */
    private static final String STATION_SELECT_DIALOG_FRAGMENT_TAG = "STATION_SELECT_DIALOG_FRAGMENT";

    /**
     * Set by AlarmFragment$$InjectAdapter.injectMembers together with mAlarmViewModel. Both are
     * used from onStart on, so they must be injected before then.
     */
    @Inject
    AlarmProvider mAlarmProvider;
    @Inject
    AlarmViewModel mAlarmViewModel;

    /**
     * Held from onStart to onStop so that onStop can end the alarm stream. It is null before the
     * first onStart and after each onStop.
     */
    private Subscription mSubscription;
    private TextView mStationNameTextView;
    private ViewGroup mEnableSwitchContainer;
    private SwitchCompat mEnabledSwitch;
    private TextView mTimeTextView;
    private TextView mRepeatTextView;
    private ViewGroup mRepeatContainerView;
    private TextView mVolumeTextView;
    private TextView mVolumeValTextView;
    private SeekBar mVolumeSeekBar;
    /**
     * Volume percent taken from the latest alarm or from the seek bar. The label shows it followed
     * by "%".
     */
    private int mVolume;

    /**
     * Saves each toggle straight away. The subscription detaches this listener while it sets the
     * switch itself, so a refresh does not write the alarm back.
     */
    private CompoundButton.OnCheckedChangeListener onActiveCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            mCurrentAlarm.setEnabled(isChecked);
            mAlarmProvider.setAlarm(mCurrentAlarm);
        }
    };

    /**
     * Set to false each time a picker is shown and to true by its first onTimeSet, so further
     * callbacks from the same dialog are ignored.
     */
    private boolean mIsTimeChangeHandled;

    private View.OnClickListener onClickTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showTimePickerDialog();
        }
    };

    private View.OnClickListener onClickRepeatListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showRepeatDialog();
        }
    };

    private View.OnClickListener onClickStationListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showStationSelectionDialog();
        }
    };
    /**
     * Alarm from the latest emitted model. It is null until the first emission, and every edit
     * changes this object before it is saved.
     */
    private Alarm mCurrentAlarm;

    public static AlarmFragment newInstance() {
        return new AlarmFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_edit_alarm, container, false);
        bindUi(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Bound before the stream is subscribed. onStop reverses this by unsubscribing first and
        // unbinding after.
        mAlarmViewModel.bind(getMediaController());

        mSubscription = mAlarmViewModel.getAlarm()
                .subscribe(new Action1<AlarmViewModel.AlarmModel>() {
                    @Override
                    public void call(final AlarmViewModel.AlarmModel viewModel) {
                        mCurrentAlarm = viewModel.getAlarm();
                        // This one flag sets the enabled state of the station, time, repeat and
                        // volume controls. When it is false, the click listeners are set to null,
                        // so taps do nothing.
                        boolean isAlarmEnabled = mCurrentAlarm.isEnabled();

                        mStationNameTextView.setEnabled(isAlarmEnabled);
                        mStationNameTextView.setText(viewModel.getStationName());
                        mStationNameTextView.setOnClickListener(isAlarmEnabled ? onClickStationListener : null);

                        // Removed so that the setChecked call below does not fire
                        // onActiveCheckedChangeListener and save the alarm again.
                        mEnabledSwitch.setOnCheckedChangeListener(null);
                        // switch can be used only, when user has chosen a station before
                        ViewUtils.setEnabledContainer(mEnableSwitchContainer, ApiConst.isValidId(viewModel.getAlarm().getStationId()));
                        mEnabledSwitch.setChecked(isAlarmEnabled);
                        mEnabledSwitch.setOnCheckedChangeListener(onActiveCheckedChangeListener);

                        mTimeTextView.setEnabled(isAlarmEnabled);
                        mTimeTextView.setText(StringUtils.toTimeOfDayString(viewModel.getAlarm().getHourOfDay(), viewModel.getAlarm().getMinuteOfHour()));
                        mTimeTextView.setOnClickListener(isAlarmEnabled ? onClickTimeListener : null);

                        ViewUtils.setEnabledContainer(mRepeatContainerView, isAlarmEnabled);
                        mRepeatTextView.setText(toRepeatDaysString(getActivity(), viewModel.getAlarm().getRepeatedOnDays()));
                        mRepeatContainerView.setOnClickListener(isAlarmEnabled ? onClickRepeatListener : null);

                        mVolumeSeekBar.setEnabled(isAlarmEnabled);
                        mVolumeTextView.setEnabled(isAlarmEnabled);
                        mVolumeValTextView.setEnabled(isAlarmEnabled);
                        mVolume = mCurrentAlarm.getVolume();
                        mVolumeValTextView.setText(mVolume + "%");
                        // A volume above 0 goes to the bar unchanged. A volume of 0 or less places
                        // the bar at 30, while mVolume and the label keep the stored value.
                        if (mVolume > 0) mVolumeSeekBar.setProgress(mVolume);
                        else mVolumeSeekBar.setProgress(30);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Progress changes only update the alarm in memory and the label. The provider write
        // happens once, when the user releases the bar.
        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores progress events that arrive before the first alarm has been emitted.
                if (mCurrentAlarm != null) {
                    mVolume = progress;
                    mCurrentAlarm.setVolume(mVolume);
                    mVolumeValTextView.setText(mVolume + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mAlarmProvider.setAlarm(mCurrentAlarm);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing the field after unsubscribing marks that no subscription is held until the next
        // onStart.
        RxUtils.safeUnsubscribe(mSubscription);
        mSubscription = null;
        mAlarmViewModel.unbind();
    }

    /**
     * Runs from onCreateView, before onStart, so the view fields exist when the first model
     * arrives.
     */
    private void bindUi(final View rootView) {
        mStationNameTextView = (TextView) rootView.findViewById(R.id.textView_stationName);
        mEnableSwitchContainer = (ViewGroup) rootView.findViewById(R.id.container_switch);
        mEnabledSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_enableAlarm);
        mTimeTextView = (TextView) rootView.findViewById(R.id.textView_alarmTime);
        mRepeatTextView = (TextView) rootView.findViewById(R.id.textView_alarmRepeat);
        mRepeatContainerView = (ViewGroup) rootView.findViewById(R.id.container_alarmRepeat);
        mVolumeSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar_volume);
        mVolumeTextView = (TextView) rootView.findViewById(R.id.textView_volume_label);
        mVolumeValTextView = (TextView) rootView.findViewById(R.id.textView_volume_val);

        // the state is not known yet: disable
        ViewUtils.setEnabledContainer(mEnableSwitchContainer, false);
        ViewUtils.setEnabledContainer(mRepeatContainerView, false);
        mRepeatTextView.setEnabled(false); // to init the text color

    }

    /**
     * Turns day numbers into short names through index day - 1 and joins them with ", ". Any array
     * of exactly seven entries gives the "always" label without checking which days they are.
     * Example: {1, 3} gives shortDays[0] + ", " + shortDays[2].
     */
    private static String toRepeatDaysString(final Context context, final int[] repeatedOnDays) {
        if (repeatedOnDays.length == 7) {
            return context.getString(R.string.rde_label_always);
        }

        final String[] shortDays = context.getResources().getStringArray(R.array.day_short_names);
        final List<Integer> days = PrimitivesUtils.toListObject(repeatedOnDays);

        String daysString;
        try {
            daysString = Linq.map(days, new Func1<Integer, String>() {
                @Override
                public final String call(Integer day) {
                    // Precondition: day must be at least 1 and no larger than the number of short
                    // day names.
                    return shortDays[day - 1];
                }
            }).reduce(new Func2<String, String, String>() {
                @Override
                public final String call(String accu, String today) {
                    return accu + ", " + today;
                }
            });
        }
        // no repeat days selected
        catch (IllegalArgumentException ex) {
            daysString = context.getString(R.string.rde_label_alarmRepeatNever);
        }

        return daysString;
    }

    /**
     * Opens a 24-hour picker preset to the alarm's current hour and minute.
     */
    private void showTimePickerDialog() {
        final TimePickerDialog timePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
                // only the first callback per shown dialog is handled
                if (!mIsTimeChangeHandled) {
                    mIsTimeChangeHandled = true;

                    mCurrentAlarm.setHourOfDay(hourOfDay);
                    mCurrentAlarm.setMinuteOfHour(minute);
                    mAlarmProvider.setAlarm(mCurrentAlarm);
                }
            }
        }, mCurrentAlarm.getHourOfDay(), mCurrentAlarm.getMinuteOfHour(), true);

        // The picker is shown only while the activity is present and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            timePicker.show();
        }
        // The reset comes after show(). show() does not block, so the flag is already false when
        // the user picks a time.
        mIsTimeChangeHandled = false;
    }

    /**
     * Lists the day names with multiple choice and pre-checks each alarm day at row day - 1, so
     * day 1 checks row 0. The new selection is saved only on OK; cancel leaves the alarm
     * unchanged.
     */
    private void showRepeatDialog() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View completeView = layoutInflater.inflate(R.layout.view_alarm_repeat_dialog, null, false);

        final ListView daysListView = (ListView) completeView.findViewById(R.id.listView_days);
        daysListView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_multiple_choice, getResources().getStringArray(R.array.day_names)));

        int[] repeatedOnDays = mCurrentAlarm.getRepeatedOnDays();
        for (int day: repeatedOnDays) {
            daysListView.setItemChecked(day - 1, true);
        }

        daysListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                daysListView.getCheckedItemPositions();
            }
        });

        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.rde_btn_alarmRepeat))
                .setView(completeView)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Turns the checked rows back into day numbers. Example: rows 0 and 4
                        // checked give {1, 5}.
                        final int[] checkedDays = getSelectedItems(daysListView.getCheckedItemPositions());
                        mCurrentAlarm.setRepeatDays(checkedDays);
                        mAlarmProvider.setAlarm(mCurrentAlarm);
                    }
                })
                .setNeutralButton(getString(android.R.string.cancel), null)
                .create()
                .show();
    }

    private void showStationSelectionDialog() {
        // setTargetFragment gives the dialog this fragment, which implements its FragmentContainer
        // interface through onStationSelected.
        final DialogFragment dialogFragment = new SelectStationDialogFragment();
        dialogFragment.setTargetFragment(this, STATION_SELECT_REQUEST_CODE);
        dialogFragment.show(getFragmentManager(), STATION_SELECT_DIALOG_FRAGMENT_TAG);
    }

    @Override
    public void onStationSelected(long stationId) {
        mCurrentAlarm.setStationId(stationId);
        mAlarmProvider.setAlarm(mCurrentAlarm);
    }

    /**
     * getCheckedItemPositions can keep a key whose value is false after a row is unchecked, so
     * each entry's value is tested and not only its key. When nothing is checked, the list handed
     * on is empty.
     */
    private static int[] getSelectedItems(final SparseBooleanArray list) {
        final int count = list.size();
        final List<Integer> checkedItems = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            if (list.valueAt(i)) {
                final int index = list.keyAt(i);
                if (index >= 0) {
                    checkedItems.add(index + 1); // day model counts from 1 to 7, so add 1 because indexes count from 0
                }
            }
        }

        return PrimitivesUtils.toArrayPrimitive(checkedItems);
    }

}
