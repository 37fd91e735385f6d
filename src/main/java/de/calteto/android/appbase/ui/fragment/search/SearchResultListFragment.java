/*
 * Abstract base for a full-screen list of search results of one SearchType, read from the
 * "searchType" argument. Subclasses supply the adapter and the query observer. onViewCreated wires
 * the RecyclerView with an infinite-scroll listener and observes the search view model's query.
 * onResume tracks the screen and, for podcasts and episodes, shows the filter button and observes
 * language tags for the filter. Helpers switch between the empty hint, the no-results list and
 * placeholder rows, and submitSearchQuery pushes the trimmed query into the shared view model.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.activities.MainActivity;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import app.shared.core.base.adapter.PlayableListAdapter;
import app.shared.core.base.util.Preconditions;
import app.shared.core.base.ui.fragment.BaseListFragment;
import app.shared.core.base.ui.fragment.ScreenHelper;
import app.shared.core.base.ui.fragment.SearchResultCallbacks;
import app.shared.core.base.ui.fragment.search.InfiniteScrollListener;
import app.shared.core.base.ui.fragment.search.PodcastFilterObserver;
import app.shared.core.base.ui.listener.PlaybackListener;
import app.shared.core.base.ui.listener.ScreenDataListener;
import app.shared.core.base.ui.listener.SearchScreenListener;
import app.shared.core.base.ui.dialog.FilterDialogHolder;
import app.shared.core.base.list.SearchRequests;
import app.shared.core.base.viewmodel.SearchFilterStore;
import app.shared.core.base.viewmodel.TagViewModel;
import app.shared.core.domain.resource.Resource;
import app.shared.core.domain.viewmodel.SearchViewModel;
import app.shared.core.tracking.AnalyticsConfig;
import app.shared.core.tracking.AnalyticsConstants;
import app.shared.core.tracking.Analytics;

import logging.core.Logger;

public abstract class SearchResultListFragment<T extends UiListItem> extends BaseListFragment
        implements PlaybackListener, SearchScreenListener, ScreenDataListener, SearchResultCallbacks {

    public static final String TAG = SearchResultListFragment.class.getSimpleName();

    @BindView(R.id.recView) public RecyclerView      mRecyclerView;
    @BindView(R.id.tvTotalSearchResults) public TextView mTextViewTotalSearchResults;
    @BindView(R.id.emptyResultsContainer) public ViewGroup mEmptyScreenContainer;
    @BindView(R.id.search_empty_screen_hint) public TextView mTextViewEmptyScreenHint;
    @BindView(R.id.filterBtn) public ViewGroup mFilterBtn;
    @BindView(R.id.filterBtnTxt) public TextView mFilterBtnTxt;
    @BindView(R.id.filterBtnIcon) public AppCompatImageView mFilterBtnIcon;

    /**
     * Null until onViewCreated parses the argument; the switches in updateEmptyScreenHint and
     * getResultsFoundText throw NullPointerException if they run before that.
     */
    public SearchType searchType;

    public String searchQuery;
    public LiveData<String> queryData;
    public TagViewModel tagViewModel;
    public SearchViewModel searchViewModel;

    public SearchFilterStore filterPrefs;
    public FilterDialogHolder filterDialog;

    public LiveData<Resource<PagedList<UiListItem>>> episodes;
    public LiveData<Resource<HeaderData>> headerData;

    /**
     * Kept across view recreation only while non-null; onDestroyView clears it, so the next
     * onViewCreated calls createAdapter again.
     */
    public PlayableListAdapter adapter;
    public RecyclerView.OnScrollListener scrollListener;

    @Override
    public AnalyticsConfig getScreenData() {
        return Preconditions.getScreenConfig(searchType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_result_list, container, false);

        return v;
    }

    @Override
    public void onQueryChanged(String query) {
        reloadData();
    }

    @Override
    public void onDestroy() {
        // Setting a null adapter lets the RecyclerView drop its views and unregister from the
        // adapter before the fragment goes away.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.tag(TAG).log("onDestroyView() called");
        // This work happens before super.onDestroyView, while the view lifecycle owner is still
        // available. The adapter is nulled so the next view gets a new one from createAdapter.
        adapter = null;
        mRecyclerView.removeOnScrollListener(scrollListener);

        if (queryData != null) {
            queryData.removeObservers(getViewLifecycleOwner());
        }
        super.onDestroyView();
    }

    public void updateEmptyScreenHint() {
        // Clears the count text and shows the empty container. SEARCH_STATIONS, SEARCH_PODCASTS,
        // SEARCH_EPISODES and SEARCH_SONGS each get their own hint string, and any other type gets
        // an empty hint.
        mTextViewTotalSearchResults.setText("");
        mEmptyScreenContainer.setVisibility(View.VISIBLE);

        String hint = "";
        switch (searchType) {
            case SEARCH_STATIONS:
                hint = getString(R.string.search_empty_screen_station);
                break;

            case SEARCH_PODCASTS:
                hint = getString(R.string.search_empty_screen_podcast);
                break;

            case SEARCH_EPISODES:
                hint = getString(R.string.search_empty_screen_episode);
                break;

            case SEARCH_SONGS:
                hint = getString(R.string.search_empty_screen_song);
                break;
        }
        mTextViewEmptyScreenHint.setText(hint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume, so isResumed is already true inside registerScreen.
        registerScreen();
        if (searchType == SearchType.SEARCH_PODCASTS || searchType == SearchType.SEARCH_EPISODES) {
            updateFilterButton();
            mFilterBtn.setVisibility(View.VISIBLE);

            // The current rule JSON and language filters are handed to PodcastFilterObserver,
            // together with the language tags once they arrive.
            String filterRuleJson = filterPrefs.getFilterRules();
            List<String> languageFilters = filterPrefs.preferenceStore.getLanguageFilters();

            TagViewModel tagViewModel = this.tagViewModel;
            // The language tags are requested only once per view model
            if (tagViewModel.languageTags == null) {
                tagViewModel.languageTags = tagViewModel.tagRepository.fetchTags(100, TagType.PODCAST_LANGUAGE);
            }
            tagViewModel.languageTags
                        .observe(this, new PodcastFilterObserver(this, languageFilters, filterRuleJson));
        } else {
            mFilterBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        Logger.tag(TAG).log("onViewCreated() called: view = [%s], state = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // RecyclerView setup runs only when the fragment has a context and mRecyclerView was
        // bound; a kept adapter is reattached rather than recreated.
        if (getContext() != null && mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            if (adapter == null) {
                adapter = createAdapter();
            }
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setItemAnimator(null);

            // A new InfiniteScrollListener bound to this fragment is added for each view and
            // removed again in onDestroyView.
            scrollListener = new InfiniteScrollListener(this);
            mRecyclerView.addOnScrollListener(scrollListener);

        }

        // requireArguments throws IllegalStateException when there are no arguments. valueOf
        // throws when the stored name is missing or matches no SearchType constant, so every
        // instance needs a valid "searchType" argument.
        searchType = SearchType.valueOf(requireArguments().getString("searchType"));

        // Must follow the searchType assignment, because the hint is chosen by switching on it.
        updateEmptyScreenHint();

        // Observers left on a previous query LiveData for this view owner are removed before a new
        // observer from createQueryObserver is attached.
        if (queryData != null) {
            queryData.removeObservers(getViewLifecycleOwner());
        }
        queryData = searchViewModel.query;
        queryData.observe(getViewLifecycleOwner(), createQueryObserver());
    }

    public abstract PlayableListAdapter createAdapter();

    @Override
    public void refreshMedia(MediaIdentifier mediaId) {
        // The media id is recorded on the adapter before the reload, when an adapter exists.
        if (adapter != null) {
            adapter.disappearingMediaId = mediaId;
        }
        reloadData();
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        adapter.setPlaybackState(state);
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
    }

    @Override
    public void onFavoriteChanged(Favoriteable favoriteable, boolean favoriteAdded) {
        reloadData();
    }

    @Override
    public void onFavoriteUpdated(Favoriteable favoriteable) {
    }

    @Override
    public void registerScreen() {
        // Tracking happens only while the fragment is resumed and MainActivity's navigation helper
        // reports it as current; the activity must be a MainActivity, or the cast throws.
        if (isResumed() && ((MainActivity) requireActivity()).navigationHelper.isCurrentFragment(this)) {
            AnalyticsConfig cfg = Preconditions.getScreenConfig(searchType);
            // currentScreen is updated from the same config that is sent to Analytics.trackScreen.
            currentScreen = cfg.screen;
            FragmentActivity activity = requireActivity();
            String simpleName = getClass().getSimpleName();
            String defaultLabel = AnalyticsConstants.DEFAULT_LABEL;
            Analytics.trackScreen(activity, cfg, simpleName, true);
        }
    }
    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showEmptyResults() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
            // The adapter receives the no-results items built for the current type, query and
            // filter. The count reads as zero results, and the empty hint container is hidden so
            // only the list shows.
            adapter.submitList(SearchRequests.createNoResultsList(searchType, searchQuery, filterPrefs.getSearchFilter()));
            mTextViewTotalSearchResults.setText(getResultsFoundText(0));
            hideEmptyScreen();
        }
    }

    public void showUpdatingPlaceholders() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
            mTextViewTotalSearchResults.setText(R.string.updating);
            // The placeholder count comes from the number_of_placeholders_in_full_list integer
            // resource; the rows use the LIST display type while the count text says updating.
            adapter.submitList(SearchRequests.createPlaceholderList(getResources().getInteger(R.integer.number_of_placeholders_in_full_list), DisplayType.LIST));
        }
    }

    @Override
    public void initComponents() {
        ScreenHelper.initComponents(this);
    }

    public String getResultsFoundText(int totalItems) {
        Resources res = getResources();
        // Picks the plural resource by searchType and formats the count into it. For example,
        // totalItems 3 with SEARCH_PODCASTS uses quantity_podcasts_found with 3 as both quantity
        // and argument. Other types fall back to searchType.getName().
        switch (searchType) {
            case SEARCH_STATIONS:
                return res.getQuantityString(R.plurals.quantity_stations_found, totalItems, totalItems);
            case SEARCH_PODCASTS:
                return res.getQuantityString(R.plurals.quantity_podcasts_found, totalItems, totalItems);
            case SEARCH_EPISODES:
                return res.getQuantityString(R.plurals.quantity_episodes_found, totalItems, totalItems);
            case SEARCH_SONGS:
                return res.getQuantityString(R.plurals.quantity_songs_found, totalItems, totalItems);
            default:
                return searchType.getName();
        }
    }

    public final void hideEmptyScreen() {
        mEmptyScreenContainer.setVisibility(View.GONE);
    }

    public abstract Observer<String> createQueryObserver();

    public final void submitSearchQuery() {
        // Nothing is posted when the view model says the query need not update. Otherwise the
        // value is trimmed, a null query stays null, and setValue must run on the main thread and
        // notifies every observer of the shared query.
        if (searchViewModel.shouldUpdateQuery(searchQuery)) {
            String query = searchQuery != null ? searchQuery.trim() : searchQuery;
            searchViewModel.query.setValue(query);
        }
    }

    public final void updateFilterButton() {
        String ruleJson = filterPrefs.getFilterRules();
        // Counts the comma-separated entries in the rule JSON, plus one for a non-empty language
        // filter. For example, rules "a,b" with a language set give 3 and the plural filter-count
        // label, while null rules and no language give 0 and the plain filter label.
        int numberOfSelectedFilters = ruleJson != null ? ruleJson.split(",").length : 0;
        String languageFilter = filterPrefs.getLanguageFilter();
        if (!TextUtils.isEmpty(languageFilter)) {
            numberOfSelectedFilters++;
        }
        if (numberOfSelectedFilters > 0) {
            mFilterBtnTxt.setText(getResources().getQuantityString(R.plurals.search_filter_count, numberOfSelectedFilters, numberOfSelectedFilters));
            setFilterButtonActive(true);
        } else {
            mFilterBtnTxt.setText(getString(R.string.search_filter));
            setFilterButtonActive(false);
        }
    }

    public final void setFilterButtonActive(boolean active) {
        // Without a context nothing changes. Active means a selected background with white icon
        // and text; inactive uses colorGrayTitle for both.
        if (getContext() != null) {
            mFilterBtn.setSelected(active);
            int iconTint = active ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.colorGrayTitle);
            ImageViewCompat.setImageTintList(mFilterBtnIcon, ColorStateList.valueOf(iconTint));
            mFilterBtnTxt.setTextColor(iconTint);
        }
    }
}
