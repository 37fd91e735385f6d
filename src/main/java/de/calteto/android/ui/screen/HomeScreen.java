/*
 * Hosts a single HomeFragment child inside the screen content container and reports itself to
 * navigation as the HOME page. On view creation it adds that child only when no fragment tagged
 * "HomeFragment" is already present, and on resume it forwards the resume to the same child if it
 * is a ScrollableFragment. The shared tag string is what links the two lifecycle methods, so it
 * must stay identical in every place it appears.
 */
package de.calteto.android.ui.screen;

import scrolling.ScrollableFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import bundles.BundleUtils;

import de.calteto.android.R;
import de.calteto.android.appbase.ui.fragment.AbstractHomeFragment;
import de.calteto.android.appbase.ui.fragment.HomeFragment;

import navigation.PageType;

import screens.ScreenFragment;

public class HomeScreen extends ScreenFragment {

    @NonNull
    @Override
    public PageType getNavigationScreen() {
        return PageType.HOME;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The sole purpose of this Fragment is to host the HomeFragment.
        AbstractHomeFragment homeFragment = (AbstractHomeFragment) getChildFragmentManager().findFragmentByTag("HomeFragment");
        // After recreation the child fragment manager restores its children, so this lookup finds
        // the existing one and no duplicate is added.
        if (homeFragment == null) {

            // The child reads the app name from its arguments, which must be set before the
            // fragment is attached.
            Bundle arguments = BundleUtils.of("BUNDLE_KEY_APP_NAME", getString(R.string.app_name_radio));
            Fragment fragment = new HomeFragment();
            fragment.setArguments(arguments);
            BackStackRecord transaction = new BackStackRecord(getChildFragmentManager());
            // The tag given here must match the lookups above and in onResumed.
            transaction.doAddOp(R.id.screen_content_container, fragment, "HomeFragment", 1);
            transaction.e();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Notifies the child only while this fragment is really in the resumed state.
        if (isResumed()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("HomeFragment");
            // instanceof is also false for null, so a missing child is skipped.
            if (fragment instanceof ScrollableFragment) {
                ((ScrollableFragment) fragment).onHostResumed();
            }
        }
    }
}
