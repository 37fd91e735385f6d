/*
 * Settings header that puts the radio app name into the welcome line and observes the sleep-timer
 * LiveData from the shared view model through an AlarmTimerObserver that holds this fragment.
 */
package de.calteto.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import de.calteto.android.R;
import de.calteto.android.appbase.ui.fragment.settings.SettingsHeaderFragment;

public class AppSettingsHeaderFragment extends SettingsHeaderFragment {

    public static final String logTag = AppSettingsHeaderFragment.class.getSimpleName();

    @BindView(R.id.alarm)
    public TextView tvAlarm;

    @BindView(R.id.alarmTime)
    public TextView tvAlarmTimer;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHeaderTitleText.setText(getString(R.string.settings_header_welcome_line, getString(R.string.app_name_radio)));

        AlarmTimerObserver observer = new AlarmTimerObserver(this);
        // Tying the observation to the view lifecycle owner ends it when the view is destroyed, so
        // the observer receives no updates once the bound text views are gone.
        mViewModel.mSleepTimerRepository.getSleepTimerLiveData().observe(getViewLifecycleOwner(), observer);
    }
}
