package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.consts.SearchType
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.Playable
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Base class for search fragments that show the results of a single [SearchType].
 */
abstract class BaseSearchFragment<T : Playable, VH : RecyclerView.ViewHolder, A: BaseListAdapter> : BaseListFragment2<T, VH, A>(), SearchScreen {

    lateinit var searchViewModel: SearchViewModel

    lateinit var searchType: SearchType
    var query: String? = null

    var observedLiveData: PlaybackBinder? = null
    var collectJob: Job? = null
    var searchJob: Job? = null

    abstract fun createSearchRequest(query: String): Flow<ContentItem?>

    override fun onItemClick(position: Int, selected: Boolean) {
        updateFocus(selected)

        val activity = activity
        val view = view
        if (activity != null && view != null) {
            // The keyboard is hidden on every item click, but only while both the activity and the
            // view are still available.
            val inputMan: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMan.hideSoftInputFromWindow(view.windowToken, 0)
        }
        trackAction(position, EpisodeAction.OPEN_DETAIL)
    }

    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        super.restoreLoadingState(savedInstanceState)

        // The "searchType" argument must be present and must name a SearchType constant. A missing
        // value throws at the non-null assertion, and an unknown name makes valueOf throw. The
        // same value also becomes systemName.
        searchType = SearchType.valueOf(requireArguments().getString("searchType")!!).also {
            systemName = it
        }
    }

    override fun refreshEmptyState() {
        showEmptyScreen()
    }

    override fun showEmptyScreen() {
        view?.let { root ->
            Logger3.logger.log("showEmptyScreen")
            clearTitle()
            ViewUtils.setVisibility(root, INITIAL_INDEX)

            showState(ViewState.CONTENT)

            if (root.context != null) { // don't animate if context is gone!
                val animDuration: Int =
                    root.context
                        .resources.getInteger(R.integer.config_filter_animDuration)

                // Fades from half opacity instead of from zero, so the content never fully
                // disappears.
                val fadeIn = ValueAnimator.ofFloat(0.5f, 1f)
                fadeIn.addUpdateListener(
                    ViewAlphaListener(
                        root
                    )
                )
                fadeIn.duration = animDuration.toLong()
                fadeIn.start()
            }
        }
    }

    override fun onAddFavorite(playable: Playable, position: Int) {
        handleSelect(playable, position)
    }

    override fun onRemoveFavorite(playable: Playable, position: Int) {
        handleDeselect(playable, position)
    }

    override fun handleSelect(playable: Playable, position: Int) {
        super.handleSelect(playable, position)
        trackAction(position, EpisodeAction.FAVORITE_ADD)
    }

    override fun handleDeselect(playable: Playable, position: Int) {
        super.handleDeselect(playable, position)
        trackAction(position, EpisodeAction.FAVORITE_REMOVE)
    }

    /**
     * Sets the search tab of the hosting fragment according to the search type.
     */
    override fun loadAllItems() {
        // The tab is set on the grandparent fragment, not the direct parent. Only a SearchHost
        // gets a tab. Any other non-null host falls through and nothing happens.
        when (val host: Fragment? = parentFragment?.parentFragment) {
            is SearchHost -> {
                val tab: Int = when (searchType) {
                    SearchType.SEARCH_STATIONS -> 1
                    SearchType.SEARCH_PODCASTS -> {
                        // Podcasts use tab 2 unless the podcast URL contains "getpodcast", in
                        // which case they use tab 1. A null URL counts as not containing it, so it
                        // gives tab 2.
                        if (SearchUrls.podcastUrl?.contains("getpodcast") != true) {
                            2
                        } else {
                            1
                        }
                    }
                    else -> {
                        // Other search types are reported and the method returns without setting
                        // any tab.
                        Unreachable.unexpected(
                            searchType,
                            "]",
                            "Misconfigured search type ["
                        )
                        return
                    }
                }
                host.setSearchTab(tab)
            }
            null -> return
        }
    }

    override fun hideVeil() {
        super.hideVeil()
        clearTitle()
    }

    override fun onDestroyView() {
        // The observer is removed before super tears down the view, so search history changes stop
        // reaching the view's bindings.
        observedLiveData?.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)

        clearTitle()
        // Every new view starts on the initial index with the content state and a fade-in.
        showEmptyScreen() // set the starting point

        val currSearchHistoryLive = SearchStore.searchHistory
        // Any earlier registration is dropped first, so the shared observer stays attached to a
        // single source. observedLiveData then tracks that source for removal in onDestroyView.
        observedLiveData?.removeObserver(observer)
        currSearchHistoryLive.observe(viewLifecycleOwner, observer)
        observedLiveData = currSearchHistoryLive
    }

    override fun launchObserver() {
        if (view != null) {
            // The job is only launched while a view exists, because it is bound to the view. A
            // null query is searched as the empty string.
            searchJob = CoroutineUtils.launchOnView(this) {
                createSearchRequest(query.orEmpty()).collect { observePlayables(it) }
            }
        }
    }

    override fun handleListData(listData: ListData?) {
        super.handleListData(listData)

        updateAllText(listData)
    }

    /**
     * The same instance is passed to observe and removeObserver, so it has to stay a single stable
     * property.
     */
    val observer = SwitchingObserver(::observePlayables)

    suspend fun observePlayables(resource: ContentItem?) {
        Logger3.logger.log(
            "observe searchShort[%s] -> playableListResource = [%s]",
            searchType,
            resource
        )
        submitPlayables(resource)

        updateAllText(listData)
    }

    fun updateAllText(listData: ListData?) {
        Logger3.logger.log(
            "setupAllText for searchType = %s with: listData = %s",
            searchType, listData
        )

        // Show the "all" button when there are more results than the configured preview count
        if (listData != null && (listData.totalCount ?: 0) > resolveInteger(R.integer.search_preview_count)) {
            val allClick: Clickable = Clickable(::showAll)
            headerAdapter.updateModuleHeaderClick(allClick)
            ViewUtils.setVisibility(binding.emptyText, View.GONE)
        } else {
            clearTitle()
        }
        // Empty search results
        if (listData == null || (listData.totalCount == 0)) {
            // When no items are found, show a useful message
            binding.emptyText.text = StringRes.emptySearchText(
                searchType,
                requireContext(),
                query, false
            )
            ViewUtils.setVisibility(binding.emptyText, View.VISIBLE)
        } else {
            ViewUtils.setVisibility(binding.emptyText, View.GONE)
        }
    }

    fun trackAction(position: Int, action: EpisodeAction) {
        PlaybackTracking.trackSearchAction(
            context,
            searchType,
            query,
            action,
            Screen.SEARCH_ALL,
            searchViewModel.getActiveFilters(),
            searchViewModel.getSortOption()?.value,
            position
        )
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
