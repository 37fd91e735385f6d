/*
 * Shows stations as a two-tab pager, "your stations" and "discover", following the same setup as
 * the podcast host. Unlike that host, it also keeps its adapter in the inherited pagerAdapter
 * field. It always starts on defaultTab and never reads savedInstanceState to restore a page.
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

public class StationHostFragment extends BaseHostFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(getString(R.string.word_station));

        // The assignment stores the adapter in the inherited field, and its value is then cast
        // back for local use.
        HostPagerAdapter adapter = (HostPagerAdapter) (pagerAdapter = new HostPagerAdapter(getChildFragmentManager(), getString(R.string.app_name_radio), 1));
        binding.viewPager.setAdapter(adapter);
        // Tabs exist only after this call, and requireNonNull throws if the adapter has fewer than
        // two pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText(getString(R.string.your_stations));
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText(getString(R.string.word_discover));

        Timber.Forest forest = Timber.Forest;
        forest.tag("StationHostFragment");
        forest.k("Setting ViewPager to [%d]", this.defaultTab);
        // The saved instance state is not consulted, so every view creation selects defaultTab.
        binding.viewPager.setCurrentItem(defaultTab);
    }
}
