/*
 * Shows podcasts as a two-tab pager, "your podcasts" and "discover", inside the base host layout,
 * and reports host type 1. After the base class has set up the binding, it attaches a
 * HostPagerAdapter, links the tab layout to the pager, labels the two tabs and then chooses the
 * starting page. That page is defaultTab on first creation, or the value saved under
 * BUNDLE_KEY_INITIAL_TAB when state is being restored.
 */
package de.calteto.android.ui.screen;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.R;
import de.calteto.android.appbase.ui.fragment.BaseHostFragment;

import java.util.Objects;

import timber.log.Timber;

import adapters.HostPagerAdapter;

public class PodcastHostFragment extends BaseHostFragment {

    @Override
    public int getHostType() {
        return 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(getString(R.string.word_podcast));

        HostPagerAdapter adapter = new HostPagerAdapter(getChildFragmentManager(), getString(R.string.app_name_radio), 0);
        binding.viewPager.setAdapter(adapter);
        // This call creates one tab per adapter page, so the tabs can be labelled only afterwards;
        // requireNonNull throws if the adapter yields fewer than two pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText(getString(R.string.your_podcasts));
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText(getString(R.string.word_discover));

        final int initialTab;
        // A saved bundle that lacks the key still falls back to defaultTab, so both branches give
        // a valid index.
        if (savedInstanceState == null) {
            initialTab = defaultTab;
        } else {
            // Either restore our saved position or fallback to default
            initialTab = (int) savedInstanceState.getInt("BUNDLE_KEY_INITIAL_TAB", defaultTab);
        }
        Timber.Forest forest = Timber.Forest;
        forest.tag("PodcastHostFragment");
        forest.k("Setting ViewPager to [%d]", initialTab);
        // The page is selected only after the adapter and tabs are attached.
        binding.viewPager.setCurrentItem(initialTab);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
