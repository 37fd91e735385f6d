/*
 * Settings screen for the sleep timer. A seek bar picks a duration in 5-minute steps between the
 * minimum and maximum read from settings, a switch turns the timer on and off, and a label shows
 * either the chosen minutes or the live countdown. Switch changes go through applyTimerState,
 * which saves the toggle, updates the switch and starts or stops the view model's timer.
 * Remaining-time updates refresh the label and switch the timer off once they reach zero. Binding
 * is only valid between onCreateView and onDestroyView, which is why most view updates check
 * getView() first.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import fragments.BaseFragment;

import messages.SnackbarUtils;

import viewmodels.SleeptimerViewModel;

import screens.Screen;

import logging.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import timer.SleeptimerPreferences;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import res.R;

import utils.LocaleUtils;
import utils.TimeFormatter;

import databinding.FragmentSleeptimerBinding;

import injection.AppComponent;

public class SleeptimerFragment extends BaseFragment
{
    @Inject
    SleeptimerViewModel viewModel;
    @Inject
    SleeptimerPreferences sleeptimerToggle;

    private FragmentSleeptimerBinding binding;

    /**
     * minutes and seconds hold the last values shown in the label, whether they came from the seek
     * bar or from the countdown.
     */
    private int minutes              = 0;
    private int seconds              = 0;
    /**
     * Set in onViewCreated; the seek bar range and both minute/step conversions depend on them
     * being set first.
     */
    private int minimumMinutes;
    private int maximumMinutes;
    /**
     * True while the user's finger is on the seek bar; countdown updates are then kept out of the
     * label.
     */
    private boolean isTracking       = false;

    @Override
    protected void injectComponent(final AppComponent appComponent)
    {
        appComponent.inject(this);
    }

    @Override
    protected final View getContainerView()
    {
        return binding.toolbarLayout.container;
    }

    @Override
    protected final TextView getTitleView()
    {
        return binding.toolbarLayout.title;
    }

    @Override
    protected final Toolbar getToolbar()
    {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        binding = FragmentSleeptimerBinding.inflate(
                inflater,
                container,
                false
        );

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the views; callbacks that arrive later are guarded by getView() checks.
        binding = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume runs after onViewCreated, so the minimum used by minutesToProgress is already
        // known here.
        updateSeekBarProgress(settings.getSleeptimerMinutes());
        // If no timer is running, this stops it with finished set to false and resets the label to
        // the stored minutes; if one is running, nothing restarts it.
        applyTimerState(viewModel.isTimerRunning(), false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        minimumMinutes = settings.getSleeptimerMinimum();
        maximumMinutes = settings.getSleeptimerMaximum();

        setToolbarTitle(getString(R.string.settings_title_sleeptimer));

        setupSeekBar();

        updateTimeText(minutes, seconds, false);

        binding.sleeptimerSwitch.setOnCheckedChangeListener(this::onSwitchChanged);

        // The observer is tied to the view lifecycle, so it stops delivering once the view is
        // destroyed.
        viewModel.getRemainingTime().observe(getViewLifecycleOwner(), remaining -> onRemainingTime((long) remaining));
    }

    private void onSwitchChanged(CompoundButton button, boolean checked)
    {
        if (checked)
        {
            // Turning the switch on shows the warning first; turning it off skips the warning and
            // goes straight to stopping the timer.
            showConfirmation();
        }

        applyTimerState(checked, false);
    }

    /**
     * Example: with a 10-minute minimum, 35 minutes gives (35 - 10) / 5 = 5; values off the
     * 5-minute grid are truncated by integer division.
     */
    private int minutesToProgress(final int minutes)
    {
        // at this point the progress is a multplier referencing the minimumMinutes,
        // starting from zero to minimumMinutes and MAX, each step marking the next 5 minutes
        return (minutes - minimumMinutes) / 5;
    }

    private void onRemainingTime(long time){
        if(getView() != null)
        {
            // Example: 125000 ms gives 2 minutes and 125 % 60 = 5 seconds. Leftover milliseconds
            // are dropped, so 999 ms already reads as 0:00 and ends the timer.
            minutes = (int) TimeUnit.MILLISECONDS.toMinutes(time);
            seconds = (int) TimeUnit.MILLISECONDS.toSeconds(time) % 60;

            updateTimeText(minutes, seconds, false);

            if (minutes == 0 && seconds == 0)
            {
                applyTimerState(false, true);
            }
        }
    }

    private void setupSeekBar(){
        Locale currentLocale = LocaleUtils.getLocale(getContext());
        binding.seekbarLayout.minLabel.setText(String.format(currentLocale, "%d", minimumMinutes));
        binding.seekbarLayout.maxLabel.setText(String.format(currentLocale, "%d", maximumMinutes));
        // The bar counts 5-minute steps, not minutes. Example: 5 to 90 minutes gives a max of 17;
        // a range that is not a multiple of 5 is cut back to the last full step.
        binding.seekbarLayout.seekbar.setMax((maximumMinutes - minimumMinutes) / 5);
        binding.seekbarLayout.seekbar.setOnSeekBarChangeListener(seekBarListener);
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        private int selectedMinutes;

        private int toMinutes(final int minutesFromZero)
        {
            // at this point the progress is a multplier referencing the minimumMinutes,
            // starting from zero to minimumMinutes and MAX, each step marking the next 5 minutes
            return minimumMinutes + (minutesFromZero * 5);
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
        {
            // This also fires for programmatic setProgress calls such as the one in onResume.
            // Passing true to updateTimeText then overrides the isTracking check.
            selectedMinutes = toMinutes(progress);
            Logger.trace("onProgressChanged: progress = [%d] -> minutes = [%s], fromUser = [%s]", progress, selectedMinutes, fromUser);
            updateTimeText(selectedMinutes, 0, true);
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar)
        {
            isTracking = true;
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar)
        {
            isTracking = false;
            // The last selected value is saved and the timer restarted with it, with the switch's
            // current checked state as the second argument.
            settings.setSleeptimerMinutes(selectedMinutes);
            viewModel.startTimer(selectedMinutes, binding.sleeptimerSwitch.isSwitchChecked());
        }
    };

    private void showConfirmation(){
        if(getActivity() != null && getView() != null)
        {
            SnackbarUtils.make(getAnchorView(), getString(R.string.ml_settings_toast_warning), 0).show();

            // acknowledge is only reached when the warning could actually be shown, that is, when
            // both the activity and the view exist.
            viewModel.acknowledge();
        }
    }

    /**
     * The preference is written before the UI and the view model are updated, so all three end up
     * agreeing on enabled.
     */
    private void applyTimerState(final boolean enabled, final boolean finished)
    {
        sleeptimerToggle.setActive(enabled);

        updateSwitchState(enabled);

        syncServiceState(enabled, finished);
    }

    private void syncServiceState(final boolean enabled, final boolean finished)
    {
        if (enabled)
        {
            // Enabling while a timer is already running leaves the countdown alone instead of
            // restarting it.
            if (!viewModel.isTimerRunning())
            {
                viewModel.startTimer(settings.getSleeptimerMinutes(), true);
            }
        }
        else
        {
            // The finished flag tells the view model whether the countdown reached zero (true) or
            // the timer was turned off by the user or on resume (false).
            viewModel.stopTimer(finished);
        }
    }

    private void updateSeekBarProgress(int currentMinutes)
    {
        if (getView() != null)
        {
            binding.seekbarLayout.seekbar.setProgress(minutesToProgress(currentMinutes));
        }
    }

    private void updateTimeText(final int mins, final int secs, boolean fromSeekBar)
    {
        Logger.trace("updateTime with: minutes = [%d], seconds = [%d], byUser = [%s]", mins, secs, fromSeekBar);
        // Countdown updates are dropped while dragging, so the label keeps showing the chosen
        // value. The stored fields are updated even when there is no view.
        if (!isTracking || fromSeekBar)
        {
            minutes = mins;
            seconds = secs;
            if (getView() != null)
            {
                String time = TimeFormatter.formatTime(LocaleUtils.getLocale(getContext()), mins, secs, false);
                binding.timeText.setText(time);
            }
        }
    }

    private void updateSwitchState(boolean enabled)
    {
        if (getView() != null)
        {
            // The switch is set through setCheckedSilent rather than setChecked, so this UI update
            // is not handled like a user toggle.
            binding.sleeptimerSwitch.setCheckedSilent(enabled);

            if(enabled)
            {
                binding.timeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
            }
            else
            {
                binding.timeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary));
                // When the timer is off, the label falls back to the stored duration with zero
                // seconds.
                updateTimeText(settings.getSleeptimerMinutes(), 0, true);
            }
        }
    }

    @Override
    public Screen getScreen()
    {
        return Screen.SLEEPTIMER;
    }
}
