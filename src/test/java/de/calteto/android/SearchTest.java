package de.calteto.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.SearchHostFragment;
import unnamed.SearchResultStationShortListFragment;
import unnamed.SearchTracker;
import unnamed.SearchTermsFragment;

/**
 * Issue 11: the search tab; a term typed into its search field shows what the API stand-in finds
 * (stations and episodes in the page of all results), or the lists' empty texts; the term is stored as
 * a recent search term and searches again from the recent list; a result opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends AppTestBase {
    /** The search term lives as long as the process: each test starts, as a new process does, with none. */
    @Before
    public void noSearchTerm() {
        SearchTracker.submitSearch(null, "", true, null);
    }

    /** The program started, the search tab selected. */
    static Activity searchTab() throws Exception {
        Activity activity = launch(5000);
        BottomNavigationView bar = ProgramStartTest.find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        bar.setSelectedItemId(R.id.menu_main_search);
        ProgramStartTest.settle(activity, 3000);
        return activity;
    }

    /** Types the term into the shown search field, as the keyboard does, and waits for the results. */
    static List<String> type(Activity activity, String term) throws Exception {
        EditText field = (EditText) ProgramStartTest.find(activity.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class)
                .findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText(term);
        ProgramStartTest.settle(activity, 6000);
        return PodcastDetailTest.shown(activity);
    }

    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void termShowsStationsAndEpisodes() throws Exception {
        Activity activity = searchTab();
        List<String> shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("SearchHost") && shown.contains("SearchRecommendationFragment"));

        shown = type(activity, "Tevere");
        assertTrue(shown.toString(), shown.contains("SearchAllFragment") && shown.contains("SearchResultStationShortListFragment")
                && shown.contains("SearchEpisodesFragment"));
        assertTrue(shown.toString(), shown.contains("Tevere Radio") && shown.contains("Il Tevere in piena"));
        assertTrue(shown.toString(), shown.contains("SearchResultPodcastShortListFragment") && shown.contains("Cronache di Roma"));
        assertTrue(shown.toString(), !shown.contains("Seine Jazz"));

        // Four stations: the module shows three, its "all" (what the header's chevron calls) the stations tab.
        shown = type(activity, "Radio");
        assertTrue(shown.toString(), shown.contains("Spreeradio Mitte") && !shown.contains("Tevere Radio"));
        fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), SearchResultStationShortListFragment.class).showAll();
        ProgramStartTest.settle(activity, 5000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("StationSearchResults") && shown.contains("Tevere Radio") && shown.contains("Limmat Radio"));
    }

    @Test
    public void termWithoutHitsShowsTheEmptyTexts() throws Exception {
        // The station tab's search field, on the program's first screen.
        Activity activity = launch(5000);
        List<String> shown = type(activity, "Zzyzx");
        assertTrue(shown.toString(), shown.contains("StationHost") && shown.contains("SearchAllFragment"));
        assertTrue(shown.toString(), shown.contains("No stations found for \"Zzyzx\"") && shown.contains("No episodes found for \"Zzyzx\""));
    }

    @Test
    public void termIsStoredAndSearchesAgainFromTheRecentList() throws Exception {
        Activity activity = searchTab();
        type(activity, "Tevere");
        assertTrue(PodcastDetailTest.stored("SELECT searchTerm FROM SearchTerm").contains("Tevere"));

        // Clearing the field goes back to the tab's first screen, where the recent list shows the term.
        SearchHostFragment host = fragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), de.calteto.android.ui.screen.SearchHost.class);
        host.clearSearchView();
        ProgramStartTest.settle(activity, 3000);
        List<String> shown = PodcastDetailTest.shown(activity);
        SearchTermsFragment recent = fragment(host.getChildFragmentManager().getFragments(), SearchTermsFragment.class);
        assertTrue(shown.toString(), shown.contains("SearchRecommendationFragment") && !shown.contains("Tevere Radio"));
        assertTrue(recent.getView().getVisibility() == View.VISIBLE);
        System.out.println("Recent terms: " + recent.searchViewModel.searchTerms.getValue());
        assertTrue(recent.searchViewModel.searchTerms.getValue().contains("Tevere"));

        // A tap on the term (what its row's click calls) searches it again.
        recent.onSearchTermClicked("Tevere");
        ProgramStartTest.settle(activity, 6000);
        shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("Tevere Radio") && shown.contains("Il Tevere in piena"));
    }

    @Test
    public void stationResultOpensItsDetail() throws Exception {
        Activity activity = searchTab();
        type(activity, "Tevere");
        PodcastDetailTest.row(activity, "Tevere Radio").performClick();
        ProgramStartTest.settle(activity, 6000);
        List<String> shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("StationDetailFragment"));
    }

    @Test
    public void podcastResultOpensItsDetail() throws Exception {
        Activity activity = searchTab();
        type(activity, "Tevere");
        PodcastDetailTest.row(activity, "Cronache di Roma").performClick();
        ProgramStartTest.settle(activity, 6000);
        List<String> shown = PodcastDetailTest.shown(activity);
        assertTrue(shown.toString(), shown.contains("PodcastDetailFragment") && shown.contains("Storie di Roma"));
    }
}
