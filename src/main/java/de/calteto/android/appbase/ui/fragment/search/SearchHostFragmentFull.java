/*
 * Full search variant with five tabs in a fixed order: all, stations, podcasts, episodes and
 * songs. Every tab except "all" gets its SearchType as a string under "searchType", while the
 * "all" tab gets an empty bundle. setupViewPager labels the tabs by the same indices, so the list
 * order and the label indices must stay in step.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.os.Bundle;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.AbstractHomeFragment;
import de.calteto.android.domain.consts.SearchType;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import vg.AllSearchFragment;
import vg.EpisodeSearchFragment;
import vg.PodcastSearchFragment;
import vg.SongSearchFragment;
import vg.StationSearchFragment;

public class SearchHostFragmentFull extends SearchHostFragment
{
    @Override
    public List<AbstractHomeFragment> createFragments()
    {
        AllSearchFragment allSearchFragment = new AllSearchFragment();
        allSearchFragment.setArguments(new Bundle());

        StationSearchFragment stationSearchFragment = new StationSearchFragment();
        Bundle stationArguments = new Bundle();
        stationArguments.putString("searchType", SearchType.SEARCH_STATIONS.name());
        stationSearchFragment.setArguments(stationArguments);

        PodcastSearchFragment podcastSearchFragment = new PodcastSearchFragment();
        Bundle podcastArguments = new Bundle();
        podcastArguments.putString("searchType", SearchType.SEARCH_PODCASTS.name());
        podcastSearchFragment.setArguments(podcastArguments);

        EpisodeSearchFragment episodeSearchFragment = new EpisodeSearchFragment();
        Bundle episodeArguments = new Bundle();
        // String.valueOf on an enum uses toString(), which equals name() unless SearchType
        // overrides it.
        episodeArguments.putString("searchType", String.valueOf(SearchType.SEARCH_EPISODES));
        episodeSearchFragment.setArguments(episodeArguments);

        SongSearchFragment songSearchFragment = new SongSearchFragment();
        Bundle songArguments = new Bundle();
        songArguments.putString("searchType", SearchType.SEARCH_SONGS.name());
        songSearchFragment.setArguments(songArguments);

        // The list order fixes tab indices 0 to 4, which BUNDLE_KEY_INITIAL_TAB and the labels in
        // setupViewPager both rely on.
        return Arrays.asList(
                allSearchFragment,
                stationSearchFragment,
                podcastSearchFragment,
                episodeSearchFragment,
                songSearchFragment);
    }

    @Override
    public void setupViewPager()
    {
        super.setupViewPager();

        // The tabs exist only after super.setupViewPager has linked the TabLayout to the pager;
        // requireNonNull throws if the adapter yields fewer than five tabs.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText(getString(R.string.word_all));
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText(getString(R.string.word_stations));
        Objects.requireNonNull(binding.tabLayout.getTabAt(2)).setText(getString(R.string.word_podcasts));
        Objects.requireNonNull(binding.tabLayout.getTabAt(3)).setText(getString(R.string.word_episodes));
        Objects.requireNonNull(binding.tabLayout.getTabAt(4)).setText(getString(R.string.word_songs));
    }
}
