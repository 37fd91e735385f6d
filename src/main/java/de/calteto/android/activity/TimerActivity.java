/*
 * Shows the sleep-timer screen in the shared full-screen layout. onResume installs a TimerFragment
 * in the main content container and sets the toolbar title, and on tablets in landscape the
 * displayFSPFragment view is added too. The options menu is the empty menu, and addEmptySection
 * has nothing to add.
 */
package de.calteto.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;

import de.calteto.android.R;
import de.calteto.android.fragment.TimerFragment;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.LeakCanaryManager;

/**
 * This Activity Contains a UI and logic to start and operate Timer
 */
public class TimerActivity extends FullScreenLauncherActivity {

    private static final String EDIT_TIMER_FRAGMENT_TAG = "EditTimerFragment";

    private static final String TAG = TimerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceUtils.isTablet(this) && !DeviceUtils.isOnPortrait(this)) {
            displayFSPFragment();
        }

        updateLandscapeLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the timer fragment and title are reinstalled each time the
        // screen returns to the foreground.
        showTimerSetupFragment();

        if (DeviceUtils.isTablet(this) && !DeviceUtils.isOnPortrait(this)) {
            displayFSPFragment();
        }
    }

    public void showTimerSetupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        TimerFragment frag = (TimerFragment) fm.findFragmentByTag(EDIT_TIMER_FRAGMENT_TAG);

        if (frag == null) {
            frag = TimerFragment.newInstance();
        }

        // replace clears whatever the container held before adding frag.
        fm.beginTransaction().replace(R.id.container_mainContent, frag).commit();

        setToolbarTitle(getString(R.string.rde_label_sleepTimer));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return true;
    }

    @Override
    public void addEmptySection() {
        // nothing to do for the timer screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LeakCanaryManager.getInstance().leakWatch(this);
    }

}
