/*
 * Shows a short, capped list of search results for one SearchType inside the search screen, with a
 * show-all button that hands off to the search host fragment. The type comes from the "searchType"
 * argument in setup. onViewCreated then builds the list, shows either a kept result or the empty
 * screen, and starts observing the view model's query. Query changes and media clicks both end in
 * refresh(). Header data is looked up per query and type from the injected SearchFilterStore, and
 * setupAllText uses it to show a total count on the button or hide the button. The query and
 * header observers are fields so they can be detached from an earlier LiveData before a new one is
 * observed.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.PlayableShortListFragment;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.HeaderData;

import k.f.d.q.h_2;

import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.f.FragmentTags;
import m.b.a.c.l.f.SearchHostNavigator;
import m.b.a.c.l.f.w5.HeaderDataListener;
import m.b.a.c.l.f.w5.SearchQueryObserver;
import m.b.a.c.m.SearchRequests;
import m.b.a.c.n.SearchFilterStore;
import m.b.a.e.h.Resource;
import m.b.a.e.j.SearchViewModel;

public class SearchResultPlayableShortListFragment extends PlayableShortListFragment implements HeaderDataListener<HeaderData>
{
    public static final String TAG = SearchResultPlayableShortListFragment.class.getSimpleName();

    public final Observer<String> queryObserver = new SearchQueryObserver(this);
    /**
     * Held as one final instance because observeHeaderData removes it by identity before observing
     * a new LiveData; a fresh method reference each time would not match the registered observer.
     */
    public final Observer<Resource<HeaderData>> headerDataObserver = this::handleHeaderData;

    /**
     * Kept across view recreations so onViewCreated can detach queryObserver from the previous
     * instance before observing again.
     */
    public LiveData<String> queryLiveData;
    public LiveData<Resource<HeaderData>> headerDataLiveData;

    public SearchFilterStore searchHeaderRepository;
    public SearchViewModel searchViewModel;
    public SearchType searchType;

    public String searchQuery;

    @Override
    public void inject( ComponentHolder holder )
    {
        final FragmentComponent component = (FragmentComponent) holder;
        this.playableRepository = component.playableRepositoryProvider.get();
        this.playbackHelper = component.playbackHelperProvider.get();
        this.searchHeaderRepository = component.searchHeaderRepositoryProvider.get();
        this.searchViewModel = component.searchViewModelProvider.get();
    }

    @Override
    public void setup( @Nullable final Bundle savedInstanceState)
    {
        super.setup(savedInstanceState);

        // Enum.valueOf throws NullPointerException if the argument is missing and
        // IllegalArgumentException if it names no constant; the same value is stored as the
        // superclass listType and as searchType, which the header lookup, empty screen, station
        // updates and openAll all read.
        this.listType = this.searchType = SearchType.valueOf(requireArguments().getString("searchType"));
    }

    @Override
    public String getTitle()
    {
        return getResources().getString(R.string.search_result);
    }

    @Override
    public void handleHeaderData( @NonNull Resource<HeaderData> headerData )
    {
        v.a.a.a(TAG).k("handleHeaderData() with: headerData = [%s]", headerData);
        // Header data is passed on only when the paged list already holds a result whose status is
        // not NOT_FOUND; with no list LiveData, no value yet, or a not-found result, the show-all
        // button is hidden instead.
        if( this.pagedListLiveData != null && this.pagedListLiveData.getValue() != null && this.pagedListLiveData.getValue().status != Resource.Status.NOT_FOUND )
        {
            super.handleHeaderData(headerData);

            setupAllText(headerData.data);
        }
        else
        {
            hideShowAllButton();
        }
    }

    @Override
    public void showEmptyScreen()
    {
        if( getView() == null )
        {
            return;
        }

        v.a.a.a(TAG).k("showEmptyScreen");
        hideShowAllButton();
        getView().setVisibility(View.VISIBLE);
        hideList();
        h_2.B1(getView());
        setFooterVisible(false);

        // Cleared so a later onViewCreated finds no kept result and shows the empty screen again
        // rather than a stale list.
        this.pagedListResource = null;

        // Instead of a result page, the adapter receives the list SearchRequests.create builds
        // from the current type, query and stored filter.
        listAdapter.submitList(SearchRequests.create(searchType, searchQuery, searchHeaderRepository.getFilter()));
    }

    @Override
    public void onSearchQueryChanged( @NonNull final String searchQuery )
    {
        super.onSearchQueryChanged(searchQuery);
        // Every query change triggers a reload through refresh(), once the superclass has handled
        // it.
        refresh();
    }

    @Override
    public void observeHeaderData()
    {
        if( getView() == null )
        {
            return;
        }

        // Removing the observer from the previous query's LiveData first keeps old header results
        // from reaching handleHeaderData after the query or type changes.
        if( null != headerDataLiveData )
        {
            headerDataLiveData.removeObserver(headerDataObserver);
        }

        headerDataLiveData = searchHeaderRepository.getHeaderData(searchQuery, searchType);
        // Bound to the view lifecycle, so the observation also ends when the view is destroyed;
        // getViewLifecycleOwner would throw without a view, hence the check above.
        headerDataLiveData.observe(getViewLifecycleOwner(), headerDataObserver);
    }

    @Override
    public void onMediaAction( @NonNull Pair<MediaIdentifier, String> actionInfo )
    {
        // Only station searches update mnemonics; for other types, or before the adapter exists,
        // the action is ignored.
        if( null != listAdapter && searchType == SearchType.SEARCH_STATIONS )
        {
            this.listAdapter.updateStationsMnemonics(actionInfo.first, actionInfo.second);
        }
    }

    @Override
    public void resetList()
    {
        super.resetList();

        hideShowAllButton();
    }

    public final void setupAllText( final HeaderData listHeaderData )
    {
        v.a.a.a(TAG).k("setupAllText()[%s] with: listHeaderData = [%s]",  this.searchType, listHeaderData);

        // The button appears only when the total exceeds the short list's item count from
        // resources: if that integer were 5, a total of 12 shows the text with 12, while a total
        // of 5 or a null header hides it.
        if( listHeaderData != null && listHeaderData.getTotalCount() > getIntValue(R.integer.number_of_items_in_short_search_list) )
        {
            final String allText = getString(R.string.show_x_all, listHeaderData.getTotalCount());
            setAllResultsText(allText);
        }
        else
        {
            hideShowAllButton();
        }
    }

    @Override
    public void onViewCreated( @NonNull final View view, @Nullable final Bundle savedInstanceState )
    {
        super.onViewCreated(view, savedInstanceState);
        v.a.a.a(TAG).k("onViewCreated()");
        setupList(listItemListener);

        if( null != pagedListResource )
        {
            showResult(pagedListResource, false);
        }
        else
        {
            showEmptyScreen();
        }

        if( null != queryLiveData )
        {
            queryLiveData.removeObserver(queryObserver);
        }

        queryLiveData = this.searchViewModel.query;
        queryLiveData.observe(getViewLifecycleOwner(), queryObserver);
    }

    @Override
    public void onMediaClicked( @NonNull final MediaIdentifier mediaIdentifier )
    {
        super.onMediaClicked(mediaIdentifier);
        refresh();
    }

    public void openAll()
    {
        v.a.a.a(TAG).a("openAll() called");
        if( getView() == null )
        {
            return;
        }

        // The cast throws ClassCastException if the fragment under SEARCH_HOST is not a
        // SearchHostNavigator; the null check below handles only its absence.
        final SearchHostNavigator searchHost = (SearchHostNavigator) requireActivity().getSupportFragmentManager().findFragmentByTag(FragmentTags.SEARCH_HOST);
        if( searchHost == null )
        {
            return;
        }

        final Bundle bundle = new Bundle();
        // Tab of the search host that matches this list's search type
        final int initialTab;
        // Cases use the enum's declaration position, so reordering SearchType constants changes
        // which tab opens; ordinal 2 picks tab 1 or 2 depending on h_2.k1(), and ordinal 0, 3 or
        // anything above 4 throws.
        switch( searchType.ordinal() )
        {
            case 1:
                initialTab = 1;
                break;
            case 2:
                initialTab = h_2.k1() ? 1 : 2;
                break;
            case 4:
                initialTab = 4;
                break;
            default:
                throw new IllegalStateException("Misconfigured search type [" + searchType + "]");
        }
        bundle.putInt("BUNDLE_KEY_INITIAL_TAB", initialTab);
        searchHost.navigate(R.id.search_host_fragment, bundle, true);
    }
}
