/*
 * Builds the five result tabs of a combined search screen: the base host asks for the fragment
 * list and later for the tab titles, and the two must agree in order, because each title is set at
 * a fixed tab position 0 to 4 while each fragment's "searchType" argument is set by its array
 * position.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.os.Bundle;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.SearchType;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.common.core.ui.screen.fragment.SearchFragment;
import app.common.core.ui.screen.fragment.search.PodcastSearchFragment;
import app.common.core.ui.screen.fragment.search.SongSearchFragment;
import app.common.core.ui.screen.fragment.search.StationSearchFragment;
import app.common.core.ui.screen.fragment.search.AllSearchFragment;
import app.common.core.ui.screen.fragment.search.EpisodeSearchFragment;

/**
 * Displays tabbed views with search results for 'All', 'Stations', 'Podcasts', 'Episodes' and 'Songs'
 */
public class SearchHostFragmentAll extends SearchHostFragment {

    @Override
    public List<SearchFragment> createFragments() {
        SearchFragment[] fragments = {
                new AllSearchFragment(),
                new StationSearchFragment(),
                new PodcastSearchFragment(),
                new EpisodeSearchFragment(),
                new SongSearchFragment()
        };

        Bundle args = new Bundle();
        // i walks the array by pre-increment, so the first block uses index 0 and each later block
        // moves one slot; reordering the array without reordering these blocks would give a
        // fragment the wrong search type.
        int i = 0;

        // The first fragment gets an empty Bundle with no searchType key.
        fragments[i].setArguments(args);

        // A fresh Bundle for each fragment keeps the arguments of one fragment separate from the
        // next.
        args = new Bundle();
        args.putString("searchType", SearchType.SEARCH_STATIONS.name());
        fragments[++i].setArguments(args);

        args = new Bundle();
        args.putString("searchType", SearchType.SEARCH_PODCASTS.name());
        fragments[++i].setArguments(args);

        args = new Bundle();
        args.putString("searchType", String.valueOf(SearchType.SEARCH_EPISODES));
        fragments[++i].setArguments(args);

        args = new Bundle();
        args.putString("searchType", SearchType.SEARCH_SONGS.name());
        fragments[++i].setArguments(args);

        return Arrays.asList(fragments);
    }

    @Override
    public void setupTabTitles() {
        // The super call runs first, so the tabs exist before titles are applied to them.
        super.setupTabTitles();
        // requireNonNull throws a NullPointerException if a tab is missing at that index, for
        // example when createFragments returns fewer than five fragments.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).a(getString(R.string.word_all));
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).a(getString(R.string.word_stations));
        Objects.requireNonNull(binding.tabLayout.getTabAt(2)).a(getString(R.string.word_podcasts));
        Objects.requireNonNull(binding.tabLayout.getTabAt(3)).a(getString(R.string.word_episodes));
        Objects.requireNonNull(binding.tabLayout.getTabAt(4)).a(getString(R.string.word_songs));
    }
}
