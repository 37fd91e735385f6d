/*
 * Base screen shared by result lists of stations, podcasts and episodes, whose subclasses supply
 * the adapter and the search flow. readArguments picks the search type from the arguments.
 * onCreateView inflates the layout and fills a binding with four required child views, and
 * onViewCreated then wires the filter bar, the list, the results-count observer and the collection
 * of playback state. The search type selects the title and count texts. For podcast and episode
 * searches only, onResume also shows the filter count and observes the tag list.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import de.calteto.android.appbase.ui.views.SafeLinearLayoutManager
import de.calteto.android.base.consts.SearchType
import de.calteto.android.base.consts.SearchType.SEARCH_EPISODES
import de.calteto.android.base.consts.SearchType.SEARCH_PODCASTS
import de.calteto.android.base.consts.SearchType.SEARCH_STATIONS
import de.calteto.android.base.models.UiListItem

/**
 * Shared base screen for station, podcast and episode search results.
 */
abstract class SearchResultFragment<T : UiListItem, VH : RecyclerView.ViewHolder, A : BaseListAdapter> :
    PlaybackBaseActivity(), ListItemClickListener, ScreenForegroundListener, ModuleHeaderHost {

    var query: String? = null
    lateinit var onScrollListener: SearchScrollListener
    var liveResults: MutableResultsData? = null

    var listStateA: vaa? = null
    var listStateB: vaa? = null
    var pendingItems: ArrayList<Any?>? = null
    var displayedItems: ArrayList<Any?>? = null
    lateinit var adapter: BaseListAdapter

    lateinit var searchType: SearchType
    var _binding: BuilderHolder? = null
    /**
     * This throws if read before onCreateView has stored the binding, so every view access here
     * assumes the view was created.
     */
    private val binding: BuilderHolder
        get() = _binding!!
    lateinit var searchViewModel: SearchViewModel
    lateinit var tagViewModel: TagListViewModel

    val viewDelegate = TaggedHolder(23.toByte(), false)

    // state ====================================================================================
    val stateHolder: SafeAreaFlags = SafeAreaFlags(this, TaskDispatcher3(29.toByte(), this))
    val resultsObserver = SearchResultObserver(4.toByte(), this)

    // init =====================================================================================
    abstract fun createAdapter(): A

    // ui =======================================================================================
    final override fun onScreenForegrounded() {
        Log.tree.debug("onScreenForegrounded called on [%s]", this)

        // Tracking happens only when the screen is resumed, passes the screen filter, and neither
        // it nor its parent fragment is hidden. screenFilter must be set, or the !! throws.
        if (isResumed && screenFilter!!.onFilter(this) && !isHidden && !requireParentFragment().isHidden) {
            PlaybackTracking.trackScreenChange(context, getScreen())
        }
    }

    fun resetSearchResultsViews() {
        Log.tree.debug("resetSearchResultsViews called")

        viewDelegate.updateModuleHeaderTitle(null)
        hideResultsCount()
        // The title is made visible and its text is chosen by the search type, with one branch for
        // each of the three types.
        ViewVisibility.setVisibility((binding.titleHolder as TypedHolder).delegate as TextView, View.VISIBLE)

        ((binding.titleHolder as TypedHolder).delegate as TextView).text = when (searchType) {
            SEARCH_STATIONS -> getString(2132018030)
            SEARCH_PODCASTS -> getString(2132018029)
            SEARCH_EPISODES -> getString(2132018028)
        }
    }

    /**
     * The text is cleared as well as the view being hidden, so no old count stays in the view.
     */
    fun hideResultsCount() {
        (binding.resultsCount as AppCompatTextView).text = null
        ViewVisibility.setVisibility(binding.resultsCount as AppCompatTextView, View.GONE)
    }

    final override fun onSearchCleared() {
        // ignore
    }

    /**
     * The keyboard is hidden only when both the activity and the view are still present, and
     * openDetail runs either way.
     */
    override fun onItemClicked(position: Int, contextMenuClick: Boolean) {
        // hide keyboard
        activity?.let { activity ->
            view?.let { view ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        openDetail(position, EpisodeAction.OPEN_DETAIL)
    }

    /**
     * Records a search-result click with the search type, query, active language and time filters,
     * screen and position.
     */
    fun openDetail(position: Int, episodeAction: EpisodeAction) {
        PlaybackTracking.trackSearchResultClick(context, searchType, query, episodeAction, getScreen(), searchViewModel.getLanguageFilter(), searchViewModel.getTimeFilter()?.value, position)
    }

    fun updateResultsCount() {
        with (searchViewModel) {
            // Each language filter counts once and a set time filter adds one. For example, two
            // languages plus a time filter give 3, which is passed both as the plural quantity and
            // as the format argument.
            val numberOfFilters = getLanguageFilter().size + if (getTimeFilter() != null) 1 else 0
            // With no filters the button shows a fixed text and is marked as not enabled.
            val isEnabled = numberOfFilters > 0
            val text = if (isEnabled) {
                resources.getQuantityString(2131886102, numberOfFilters, numberOfFilters)
            } else {
                getString(2132018031)
            }
            viewDelegate.updateModuleHeaderTrailingContent(
                ComposableBlock(113668396, true, FilterButtonContent(this@SearchResultFragment, text, isEnabled))
            )
        }
    }

    final override fun bind(
        view: ComposeView,
        listener: StateHandler,
        clickable: Clickable,
        listener2: Int?,
        listener3: Int?
    ) {
        viewDelegate.bind(view, listener, clickable, listener2, listener3)
    }

    final override fun getModuleHeaderState(): FlowHolder2 = viewDelegate.getModuleHeaderState()
    final override fun getSafeAreaFlags(): SafeAreaFlags = stateHolder

    // lifecycle ================================================================================
    final override fun readArguments(arguments: Bundle?) {
        // Arguments are required: missing arguments or a missing search type string throw, and an
        // unknown name makes valueOf throw IllegalArgumentException.
        requireNotNull(arguments).let {
            searchType = SearchType.valueOf(it.getString(ARG_SEARCH_TYPE)!!)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558500, container, false)
        // id of the child view that is looked up next, reported if it is missing
        var missingId = 2131362265
        // Each required child is looked up in order, and missingId is advanced before each lookup.
        // If a child is absent, the name reported is that of the first missing view.
        val titleView = CoroutineUtils.findChildViewById(view, 2131362265)
        if (titleView != null) {
            val titleHolder = TypedHolder(4.toByte(), titleView as TextView)
            missingId = 2131362689
            val resultsCount = CoroutineUtils.findChildViewById(view, 2131362689) as AppCompatTextView?
            if (resultsCount != null) {
                missingId = 2131362696
                val filterBar = CoroutineUtils.findChildViewById(view, 2131362696) as ComposeView?
                if (filterBar != null) {
                    missingId = 2131362697
                    val resultList = CoroutineUtils.findChildViewById(view, 2131362697) as RecyclerView?
                    if (resultList != null) {
                        // The root is cast to ConstraintLayout only after all four children have
                        // been found.
                        val layout = view as ConstraintLayout
                        this._binding = BuilderHolder().apply {
                            this.titleHolder = titleHolder
                            this.resultsCount = resultsCount
                            this.filterBar = filterBar
                            this.resultList = resultList
                        }
                        return layout
                    }
                }
            }
        }
        Exceptions.nullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // null is returned as the view when any required child is missing.
        return null
    }

    final override fun onDestroyView() {
        // Before the view goes, the scroll listener and the adapter are detached from the list,
        // and this screen's observers are removed from the results data.
        Log.tree.debug("onDestroyView called")

        (binding.resultList as RecyclerView).removeOnScrollListener(onScrollListener)
        (binding.resultList as RecyclerView).adapter = null

        liveResults?.removeObservers(viewLifecycleOwner)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup filters
        bind(binding.filterBar as ComposeView, viewLifecycleOwner.lifecycle)

        // setup the list
        adapter = createAdapter()
        // The adapter must be created before initRecyclerView, which attaches it to the list.
        initRecyclerView()
        resetSearchResultsViews()

        // update the results counter
        liveResults?.removeObserver(resultsObserver)
        // Any earlier registration of resultsObserver is removed first, so the observer stays
        // attached only once and is bound to the current view lifecycle.
        liveResults = SearchTracker.results.apply {
            observe(viewLifecycleOwner, resultsObserver)
        }

        val resultList: View = binding.resultList as RecyclerView
        resultList.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(6.toByte(), resultList))

        CoroutineUtils.collectInLifecycle(this, getPlayerViewModel().playbackStateFlow, PlaybackStateCollector(this, null, 13.toByte()))
    }

    final override fun onStateChanged(playableState: Boolean) {
        // ignore
    }

    final override fun onResume() {
        super.onResume()

        // Only podcast and episode searches refresh the filter count and observe the tag list
        // here, so for station results onResume does nothing more.
        if (searchType == SEARCH_EPISODES || searchType == SEARCH_PODCASTS) {
            updateResultsCount()

            val tags = tagViewModel.tagList.value as ObservableData
            val owner = viewLifecycleOwner
            val observer = FilteredEventObserver(
                EventFilter(28.toByte()), tags, owner, TagEventHandler(24.toByte(), this), 4.toByte()
            )
            // A new observer is added on each resume and is bound to the view lifecycle owner.
            tags.observe(owner, ObserverAdapter(observer, 6.toByte()))
        }
    }

    private fun initRecyclerView() {
        with (binding.resultList as RecyclerView) {
            adapter = this@SearchResultFragment.adapter

            layoutManager = SafeLinearLayoutManager(1, "SearchResultListScreen:initRecyclerView")
            MeasurementApi.createDivider(context, RecyclerView.VERTICAL).let {
                addItemDecoration(it)
            }
            // The listener is kept in a field so that onDestroyView can remove the same instance.
            onScrollListener = SearchScrollListener(2.toByte(), this@SearchResultFragment)
            addOnScrollListener(onScrollListener)
        }
    }

    /**
     * Picks the plural resource for the search type and passes totalCount both as the quantity and
     * as the format argument, so counts of 1 and 5 can select different plural forms.
     */
    fun getTotalResultsString(totalCount: Int): String {
        Log.tree.debug("fetchTotalResultsString with totalCount = %s, searchType = %s", totalCount, searchType)

        return when (searchType) {
            SEARCH_STATIONS -> {
                resources.getQuantityString(2131886099, totalCount, totalCount)
            }
            SEARCH_PODCASTS -> {
                resources.getQuantityString(2131886096, totalCount, totalCount)
            }
            SEARCH_EPISODES -> {
                resources.getQuantityString(2131886093, totalCount, totalCount)
            }
        }
    }

    abstract fun createSearchFlow(query: String): Flow2

    companion object {
        private const val ARG_SEARCH_TYPE = "searchType"
    }
}
