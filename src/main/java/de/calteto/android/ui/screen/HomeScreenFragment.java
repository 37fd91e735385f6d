/*
 * Screen that hosts a HomeFragment as a child in its content container and shows a settings icon
 * whose navigation opens the settings destination. The child is added only when no fragment with
 * HomeFragment's tag exists yet. The tag is also used later to find the child and refresh it
 * whenever the screen becomes visible while resumed.
 */
package de.calteto.android.ui.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import common.util.ViewUtils;

import de.calteto.android.R;
import de.calteto.android.appbase.ui.common.Refreshable;
import de.calteto.android.appbase.ui.fragment.ContentFragment;
import de.calteto.android.appbase.ui.fragment.HomeFragment;
import de.calteto.android.tracking.AnalyticsConfig;

import timber.log.Timber;

/**
 * Screen that hosts the home content
 */
public class HomeScreenFragment extends BaseScreenFragment {

    public static final String logTag = HomeScreenFragment.class.getSimpleName();

    @Override
    public AnalyticsConfig getAnalyticsConfig() {
        return AnalyticsConfig.HOME;
    }

    @Override
    public void setupToolbarNavigation() {
        mToolbar.setNavigationIcon(R.drawable.ic_actionbar_settings_24dp);
    }

    @Override
    public void onNavigateToSettings(Activity activity, View clickedView) {
        Navigation.findNavController(clickedView).navigate(R.id.settingsFragment, null, ViewUtils.defaultNavOptions());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // A fragment under this tag that is not a ContentFragment would make this cast throw.
        ContentFragment existingFragment = (ContentFragment) fm.findFragmentByTag(HomeFragment.TAG);

        // After recreation the fragment manager restores the child, so adding it again would stack
        // a second HomeFragment in the same container.
        if (existingFragment == null) {
            final Bundle arguments = new Bundle();
            arguments.putString("BUNDLE_KEY_APP_NAME", getString(R.string.app_name_radio));

            Fragment screenFragment = new HomeFragment();
            final int containerId = R.id.screen_content_container;

            screenFragment.setArguments(arguments);

            FragmentTransaction trans = fm.beginTransaction();
            trans.add(containerId, screenFragment, HomeFragment.TAG);
            // commit only schedules the transaction, so the child may not be findable by tag until
            // the manager executes it.
            trans.commit();
        }
    }

    @Override
    public void onScreenVisibleToUser() {
        super.onScreenVisibleToUser();

        Timber.tag(logTag).d("onScreenVisibleToUser() called");

        // Screens reported visible before they are resumed are not refreshed.
        if (isResumed()) {
            final Fragment screenFragment = getChildFragmentManager().findFragmentByTag(HomeFragment.TAG);
            // instanceof is false for null, so a missing child or one that is not Refreshable is
            // simply not refreshed.
            if (screenFragment instanceof Refreshable) {
                ((Refreshable) screenFragment).refresh();
            }
        }
    }
}
