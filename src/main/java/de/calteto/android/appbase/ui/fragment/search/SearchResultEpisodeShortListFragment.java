/*
 * Episode short list shown as one module of the search results screen. inject pulls its
 * dependencies from the component before the view exists. onViewCreated replays a kept paged
 * result or falls back to a no-results list, then observes the search view model's query through a
 * SearchQueryObserver. Query text changes and media refreshes both call reloadData. Paged results
 * set the list title once loading ends, and header data decides whether the show-all button
 * appears with the total count.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.EpisodeShortListFragment;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.UiListItem;

import common.android.ui.util.ViewUtils;

import app.shared.core.base.di.ComponentHolder;
import app.shared.core.base.di.FragmentComponent;
import app.shared.core.base.ui.fragment.search.HeaderDataListener;
import app.shared.core.base.ui.fragment.search.SearchQueryObserver;
import app.shared.core.base.list.SearchRequests;
import app.shared.core.base.viewmodel.SearchFilterStore;
import app.shared.core.domain.resource.Resource;
import app.shared.core.domain.viewmodel.SearchViewModel;

import logging.core.Logger;

public class SearchResultEpisodeShortListFragment extends EpisodeShortListFragment 
        implements HeaderDataListener<HeaderData> {

    public static final String TAG = SearchResultEpisodeShortListFragment.class.getSimpleName();

    public SearchFilterStore searchFilterStore;
    public String searchQuery;

    public SearchViewModel searchViewModel;

    public LiveData<String> queryData;

    @Override
    public void inject(ComponentHolder holder) {
        // The holder must be a FragmentComponent, or the cast throws ClassCastException;
        // trackingHelper and downloadManager are fields inherited from the parent list fragment.
        FragmentComponent component = (FragmentComponent) holder;

        trackingHelper = component.trackingHelperProvider.get();
        downloadManager = component.downloadManagerProvider.get();
        searchFilterStore = component.searchFilterStoreProvider.get();
        searchViewModel = component.searchViewModelProvider.get();
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.search_result);
    }

    /**
     * Shows the "show all" button only when there are more than two results
     * and the current list is not empty
     */
    @Override
    public void updateTitleAndFooter(Resource<HeaderData> headerResource) {
        Logger.tag(TAG).log("handleHeaderData() with: headerResource = [%s]", headerResource);
        HeaderData headerData = headerResource.data;
        // With no header data the button keeps its previous visibility. Example: totalCount 5 with
        // a non-empty or not-yet-loaded list shows the button labelled with 5, while totalCount 2
        // or an empty loaded list hides it.
        if (headerData != null) {
            int totalCount = headerData.getTotalCount();
            if ((pagedResource == null || pagedResource.data == null || !pagedResource.data.isEmpty())
                    && totalCount > 2) {
                mShowAllButton.setText(getString(R.string.show_x_all, totalCount));
                mShowAllButton.setVisibility(View.VISIBLE);
            } else {
                mShowAllButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handlePagedResource(Resource<PagedList<UiListItem>> pagedResource) {
        super.handlePagedResource(pagedResource);

        // The title is written only once the result is no longer loading and the view still
        // exists, since mListTitle belongs to that view.
        if (pagedResource.status != Resource.Status.LOADING &&
                getView() != null) {
            title = getString(R.string.word_episodes);
            mListTitle.setText(title);
        }
    }

    @Override
    public void hideModule() {
        if (getView() != null) {
            Logger.tag(TAG).log("showEmptyScreen");
            mShowAllButton.setVisibility(View.GONE);
            // The module stays visible: the view shows its empty layout and the list gets the
            // no-results items that SearchRequests builds for the current query and filter.
            getView().setVisibility(View.VISIBLE);
            ViewUtils.prepareEmptyView(getView());
            // Clearing the kept result makes a later onViewCreated take this path again instead of
            // replaying stale data.
            pagedResource = null;
            adapter.submitList(SearchRequests.createNoResultsList(SearchType.SEARCH_EPISODES, searchQuery, searchFilterStore.getSearchFilter()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (pagedResource != null) {
            handlePagedResource(pagedResource);
        } else {
            hideModule();
        }

        // queryObserver is one final instance reused across view recreations, and LiveData rejects
        // the same observer under a different lifecycle owner. It is therefore removed from the
        // old LiveData before observing with the new view lifecycle owner.
        if (queryData != null) {
            queryData.removeObserver(queryObserver);
        }
        queryData = searchViewModel.query;
        queryData.observe(getViewLifecycleOwner(), queryObserver);
    }

    @Override
    public void refreshMedia(MediaIdentifier mediaId) {
        super.refreshMedia(mediaId);
        reloadData();
    }

    @Override
    public void onTextChanged(String query) {
        reloadData();
    }

    public final Observer<Resource<PagedList<UiListItem>>> episodesObserver = this::handlePagedResource;
    public final Observer<Resource<HeaderData>> headerObserver = this::updateTitleAndFooter;
    public final Observer<String> queryObserver = new SearchQueryObserver(this);

    public LiveData<Resource<PagedList<UiListItem>>> episodes;
    public LiveData<Resource<HeaderData>> headerData;
}
