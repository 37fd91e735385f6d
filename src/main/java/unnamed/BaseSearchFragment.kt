package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.consts.SearchType
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base class for search fragments that show the results of a single [SearchType].
 */
abstract class BaseSearchFragment<T : Playable, VH : RecyclerView.ViewHolder, A: BaseListAdapter> : BaseListFragment2<T, VH, A>(), SearchScreen {

    lateinit var searchViewModel: SearchViewModel

    lateinit var searchType: SearchType
    var query: String? = null

    var observedLiveData: SearchHistory? = null
    var collectJob: Job? = null
    var searchJob: Job? = null

    /**
     * The pages of the results for the query, at most [limit] of them (all with no limit).
     */
    abstract fun createSearchRequest(query: String): Flow<PagingData<UiListItem>>

    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        viewModel = component.favoriteStationsViewModelProvider.get()
        searchViewModel = component.searchViewModelProvider.get()
    }

    override fun loadItems(): Flow<PagingData<UiListItem>> = createSearchRequest(query.orEmpty())

    /** One column, no spacing: a plain list. */
    override fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean> = RecyclerConfig(1, 0, false)

    /**
     * A row was clicked (its detail opens, RowSelectionClick): the keyboard goes away.
     */
    override fun updateItem(position: Int, selected: Boolean) {
        super.updateItem(position, selected)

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
        // A module without its own count shows the search's preview count.
        if (limit == null || limit == 0) limit = resources.getInteger(R.integer.search_preview_count)
    }

    open fun refreshEmptyState() {
        showEmptyScreen()
    }

    open fun showEmptyScreen() {
        view?.let { root ->
            Log2.logger.log("showEmptyScreen")
            clearTitle()
            ViewVisibility.setVisibility(root, View.VISIBLE)

            setLoading(false)

            if (root.context != null) { // don't animate if context is gone!
                val animDuration: Int =
                    root.context
                        .resources.getInteger(R.integer.default_anim_duration)

                // Fades from half opacity instead of from zero, so the content never fully
                // disappears.
                val fadeIn = ValueAnimator.ofFloat(0.5f, 1f)
                fadeIn.addUpdateListener(
                    ViewAnimationListener(
                        3, root
                    )
                )
                fadeIn.duration = animDuration.toLong()
                fadeIn.start()
            }
        }
    }

    open fun onAddFavorite(playable: Playable, position: Int) {
        handleSelect(playable, position)
    }

    open fun onRemoveFavorite(playable: Playable, position: Int) {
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
        // The tab is set on the grandparent fragment (the search screen's pager), not the direct
        // parent (the page of all results). Any other host falls through and nothing happens.
        when (val host: Fragment? = parentFragment?.parentFragment) {
            is TabbedPagerFragment -> {
                val tab: Int = when (searchType) {
                    SearchType.SEARCH_STATIONS -> 1
                    SearchType.SEARCH_PODCASTS -> {
                        // Podcasts use tab 2 unless the app is the podcast app, which has no
                        // station tab, in which case they use tab 1.
                        if (AppConfig.applicationId?.startsWith("getpodcast") != true) {
                            2
                        } else {
                            1
                        }
                    }
                    else -> {
                        // Other search types are reported and the method returns without setting
                        // any tab.
                        Log2.logger.error("Misconfigured search type [%s]", searchType)
                        return
                    }
                }
                host.selectTab(tab)
            }
            else -> return
        }
    }

    override fun hideVeil() {
        super.hideVeil()
        clearTitle()
    }

    override fun onDestroyView() {
        // The observer is removed before super tears down the view, so search term changes stop
        // reaching the view's bindings.
        observedLiveData?.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarDelegate.set(title)
        // The footer text shows why the list is empty here; it opens nothing.
        binding!!.headerText.setOnClickListener(null)

        clearTitle()
        // Every new view starts visible with the content state and a fade-in.
        showEmptyScreen() // set the starting point

        val currSearchHistoryLive = SearchTracker.searchHistory
        // Any earlier registration is dropped first, so the shared observer stays attached to a
        // single source. observedLiveData then tracks that source for removal in onDestroyView.
        observedLiveData?.removeObserver(observer)
        // A new view searches the current term again.
        query = null
        currSearchHistoryLive.observe(viewLifecycleOwner, observer)
        observedLiveData = currSearchHistoryLive
    }

    /**
     * Searches [query]: the result pages go to the list, the list's data (its total count) to the
     * "all" action and the empty text. A blank query sends no request and shows no results.
     */
    open fun launchObserver() {
        if (view != null) {
            // The jobs are only launched while a view exists, because they are bound to it.
            searchJob?.cancel()
            collectJob?.cancel()
            val term = query.orEmpty()
            if (term.isBlank()) {
                listData = null
                updateAllText(null)
                searchJob = viewLifecycleOwner.lifecycleScope.launch { observePlayables(PagingData.empty()) }
                return
            }
            // The list shows a term's pages until the next term: a new search cancels the last.
            searchJob = viewLifecycleOwner.lifecycleScope.launch {
                loadItems().collectLatest { observePlayables(it) }
            }
            collectJob = viewLifecycleOwner.lifecycleScope.launch {
                searchViewModel.getSearchResults(term, searchType).collect { handleListData(it as ListData?) }
            }
        }
    }

    override fun handleListData(listData: ListData?) {
        super.handleListData(listData)

        updateAllText(listData)
    }

    /**
     * The same instance is passed to observe and removeObserver, so it has to stay a single stable
     * property. A new search term starts a new search.
     */
    val observer = Observer<String> { term ->
        if (term != query) {
            query = term
            launchObserver()
        }
    }

    suspend fun observePlayables(resource: PagingData<UiListItem>) {
        Log2.logger.log(
            "observe searchShort[%s] -> playableListResource = [%s]",
            searchType,
            resource
        )
        submitItems(resource)
    }

    fun updateAllText(listData: ListData?) {
        Log2.logger.log(
            "setupAllText for searchType = %s with: listData = %s",
            searchType, listData
        )
        val binding = binding ?: return

        // Show the "all" button when there are more results than the configured preview count
        if (listData != null && (listData.totalCount ?: 0) > resources.getInteger(R.integer.search_preview_count)) {
            toolbarDelegate.set(title)
            ViewVisibility.setVisibility(binding.headerText, View.GONE)
        } else {
            clearTitle()
        }
        // Empty search results
        if (listData == null || (listData.totalCount == 0)) {
            // When no items are found, show a useful message
            binding.headerText.text = StringRes.emptySearchText(
                searchType,
                requireContext(),
                query, false
            )
            ViewVisibility.setVisibility(binding.headerText, View.VISIBLE)
        } else {
            ViewVisibility.setVisibility(binding.headerText, View.GONE)
        }
    }

    /**
     * Reports an action on a result (PlaybackTracking.trackSearchInteraction, out of the build: the
     * action is logged).
     */
    fun trackAction(position: Int, action: EpisodeAction) {
        Log2.logger.debug(
            "trackSearchInteraction %s [%s] %s on %s at %d",
            searchType,
            query,
            action,
            Screen.SEARCH_ALL,
            position
        )
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
