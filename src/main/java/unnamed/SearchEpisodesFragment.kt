package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import de.calteto.android.base.consts.SearchType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The episodes module of the search screen's page of all results (SearchAllFragment): the first
 * episodes that the search finds, in episode rows that open the episode's detail.
 */
class SearchEpisodesFragment : EpisodeListFragment2(), SearchScreen {
    private lateinit var searchViewModel: SearchViewModel
    private var liveData: SearchHistory? = null
    private var query: String? = null
    private var searchJob: Job? = null
    private var countJob: Job? = null
    private val observer = Observer<String> { term ->
        if (term != query) {
            query = term
            search()
        }
    }

    /**
     * Opens the episode's detail, hides the keyboard, then tracks the opened detail.
     */
    override fun onEpisodeSelected(episode: Episode, listPosition: Int) {
        super.onEpisodeSelected(episode, listPosition)
        val fragmentActivity = activity
        val currentFocus = view
        // Either can be null once the fragment is detached or its view is gone; the keyboard is
        // then left as is.
        if (fragmentActivity != null && currentFocus != null) {
            (fragmentActivity.getSystemService(
                "input_method"
            ) as InputMethodManager).hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        trackAction(listPosition, EpisodeAction.OPEN_DETAIL)
    }
    /**
     * Must run before trackAction, since reading the lateinit searchViewModel earlier throws.
     */
    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        searchViewModel = component.searchViewModelProvider.get()
    }

    override fun restoreLoadingState(args: Bundle?) {
        super.restoreLoadingState(args)
        // A module without its own count shows the search's preview count.
        if (limit == null || limit == 0) limit = resources.getInteger(R.integer.search_preview_count)
    }

    fun onRetry() {
        showEmpty()
    }

    fun showEmpty() {

            // Nothing to show before the view exists or after it is destroyed.
            val view1: View = view ?: return
            Log2.logger.log("showEmptyModule")
            updateFooter()
            ViewVisibility.setVisibility(view1, View.VISIBLE)
            if (view1.context == null) {
                return
            }
            val integer = view1.context.resources.getInteger(R.integer.default_anim_duration)
            // Animates from 0.5 to 1.0 over the duration read from an integer resource.
            with(ValueAnimator.ofFloat(0.5f, 1.0f)) {
                addUpdateListener(ViewAnimationListener(3, view1))
                duration = integer.toLong()
                start()
            }
    }

    /**
     * The footer says that the search found no episodes for the term, while that is so.
     */
    fun updateFooter() {
        val binding = binding ?: return
        val empty = listData == null || listData?.totalCount == 0
        binding.headerText.text = StringRes.emptySearchText(SearchType.SEARCH_EPISODES, requireContext(), query, false)
        ViewVisibility.setVisibility(binding.headerText, if (empty) View.VISIBLE else View.GONE)
    }

    /**
     * Episodes have no tab of their own on the search screen (page 3 of its pager, 2 in the
     * podcast app): the pager ignores a page it does not have.
     */
    override fun loadAllItems() {
        val parentFragment = parentFragment
        if (parentFragment != null && parentFragment.parentFragment is TabbedPagerFragment) {
            // Page 2 when the app is the podcast app, otherwise page 3; nothing happens unless the
            // grandparent is the pager.
            val source = AppConfig.applicationId
            (parentFragment.parentFragment as TabbedPagerFragment).selectTab(
                if (source != null && source.startsWith("getpodcast")) 2 else 3
            )
        }
    }

    override fun onBookmarkToggled(episode: Episode, bookmarked: Boolean, listPosition: Int) {
        super.onBookmarkToggled(episode, bookmarked, listPosition)
        trackAction(
            listPosition,
            if (bookmarked) EpisodeAction.BOOKMARK_ADD else EpisodeAction.BOOKMARK_REMOVE
        )
    }

    /**
     * Detaches the observer from the shared search term before the view goes away.
     */
    override fun onDestroyView() {
        liveData?.removeObserver(observer)
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The footer shows why the list is empty here; it opens nothing.
        binding!!.headerText.setOnClickListener(null)
        updateFooter()
        showEmpty()
    }

    /**
     * The observer is removed from the previous source first, so repeated setup never registers it
     * twice; it is then tied to the view lifecycle, and each new term searches again.
     */
    override fun setupContent() {
        val previous = liveData
        val t0 = observer
        previous?.removeObserver(t0)
        query = null
        val d = SearchTracker.searchHistory
        d.observe(viewLifecycleOwner, t0)
        liveData = d
    }

    /**
     * Searches the episodes of [query] (with the language and time filters); a blank query sends no
     * request and shows no results.
     */
    private fun search() {
        searchJob?.cancel()
        countJob?.cancel()
        listData = null
        val term = query.orEmpty()
        if (term.isBlank()) {
            searchJob = viewLifecycleOwner.lifecycleScope.launch { adapter.submitData(PagingData.empty()) }
            updateFooter()
            return
        }
        val viewModel = searchViewModel
        val languages = viewModel.getLanguageFilter()
        val since = SearchViewModel.timeFilterToTimestamp(viewModel.getTimeFilter())
        @Suppress("UNCHECKED_CAST")
        val pages = viewModel.repository.searchEpisodes(since, limit, term, languages) as Flow<PagingData<UiListItem>>
        // The list shows a term's pages until the next term: a new search cancels the last.
        searchJob = viewLifecycleOwner.lifecycleScope.launch { pages.collectLatest { adapter.submitData(it) } }
        countJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSearchResults(term, SearchType.SEARCH_EPISODES).collect {
                listData = it as ListData?
                // A search without results lifts the veil too.
                if (listData?.totalCount == 0 && isLoading) hideVeil()
                updateFooter()
            }
        }
    }

    override fun onDeleteDownload(episode: Episode, listPosition: Int) {
        super.onDeleteDownload(episode, listPosition)
        trackAction(listPosition, EpisodeAction.DOWNLOAD_DELETE)
    }
    /**
     * Every action carries the current query; i is the item's list position. (PlaybackTracking's
     * search interaction is out of the build: the action is logged.)
     */
    fun trackAction(i: Int, action: EpisodeAction?) {
        val type = SearchType.SEARCH_EPISODES
        val currentQuery = query
        val screen = Screen.SEARCH_ALL
        Log2.logger.debug("trackSearchInteraction %s [%s] %s on %s at %d", type, currentQuery, action, screen, i)
    }
    override fun onDownload(episode: Episode, listPosition: Int) {
        super.onDownload(episode, listPosition)
        trackAction(listPosition, EpisodeAction.DOWNLOAD_START)
    }

    companion object {
        fun newInstance(bundle: Bundle): SearchEpisodesFragment {
            val fragment = SearchEpisodesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
