package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import de.calteto.android.base.consts.SearchType
import de.calteto.android.base.models.Episode
import de.calteto.android.tracking.trackables.Screen

class SearchEpisodesFragment : DownloadsPageFragment(), SearchScreen {
    private lateinit var searchViewModel: SearchViewModel
    private var liveData: ViewModelHost2? = null
    private var query: String? = null
    private lateinit var resultsAdapter: EpisodeSearchAdapter
    private lateinit var footerAdapter: EpisodeSearchAdapter
    private val viewModel4 by lazy(FragmentLambda(27, this))
    private val observer = SwitchingObserver(3,this)

    /**
     * Rebuilds the adapter callbacks from the current list items, hides the keyboard, then tracks
     * the opened detail.
     */
    override fun onSelectionChange(position: Int, flag: Boolean) {
        setFlag(flag)
        getEpisodeAdapter().callbacks = EpisodeListCallbacks(
            getString(2132018343),
            (getListSource() as EpisodeListAdapter).currentState().items as ArrayList<*>
        )
        val fragmentActivity = activity
        val currentFocus = view
        // Either can be null once the fragment is detached or its view is gone; the keyboard is
        // then left as is.
        if (fragmentActivity != null && currentFocus != null) {
            (fragmentActivity.getSystemService(
                "input_method"
            ) as InputMethodManager).hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        trackAction(position, EpisodeAction.OPEN_DETAIL)
    }
    /**
     * Must run before trackAction, since reading the lateinit searchViewModel earlier throws.
     */
    override fun onInject(t: AppComponent) {
        accountManager = t.accountManagerProvider.get()
        cookieSyncer = t.cookieSyncerProvider.get()
        featureSource = t.featureSourceProvider.get()
        adsHelper = t.adsHelperProvider.get()
        episodeViewModel = t.episodeViewModelProvider.get()
        episodeHelper = t.episodeHelper()
        searchViewModel = t.searchViewModelProvider.get()
    }

    override fun onRetry() {
        showEmpty()
    }

    override fun showEmpty() {

            // Nothing to show before the view exists or after it is destroyed.
            val view1: View = view ?: return
            Logger3.instance.log("showEmptyModule")
            updateFooter()
            ViewUtils.setVisibility(view1,0)
            if (view1.context == null) {
                return
            }
            val integer = view1.context.resources.getInteger(2131427388)
            // Animates from 0.5 to 1.0 over the duration read from an integer resource.
            with(ValueAnimator.ofFloat(0.5f, 1.0f)) {
                addUpdateListener(ViewFadeListener(3,view1))
                duration = integer.toLong()
                start()
            }
    }

    override fun onParentPageSelected() {
        val parentFragment = parentFragment
        if (parentFragment != null && parentFragment.parentFragment is PageHost) {
            // Page 2 when the launch source matches "getpodcast", otherwise page 3; nothing
            // happens unless the grandparent is a PageHost.
            val source = LaunchInfo.source
            (parentFragment.parentFragment as PageHost).setPage(
                if (source != null && TextSearch.matches(source, "getpodcast", false)) 2 else 3
            )
        }
    }

    override fun onEpisodeBookmarked(episode: Episode, z: Boolean, i: Int) {
        super.onEpisodeBookmarked(episode, z, i)
        trackAction(
            i,
            if (z) EpisodeAction.BOOKMARK_ADD else EpisodeAction.BOOKMARK_REMOVE
        )
    }

    override fun snackbar(): Snackbar {
        return viewModel4 as Snackbar
    }

    override fun title(): String {
        return resources.getString(2132018047)
    }

    /**
     * Detaches the observer from the shared results before the view goes away.
     */
    override fun onDestroyView() {
        liveData?.remove(observer)
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeLiveData(listData)
        updateFooter()
        showEmpty()
    }

    override fun onShare(episode: Episode, i: Int) {
        super.onShare(episode, i)
        trackAction(i, EpisodeAction.SHARE)
    }

    override val layoutId: Int
        get() = resolveInt(2131427418)

    /**
     * The observer is removed from the previous source first, so repeated setup never registers it
     * twice; it is then tied to the view lifecycle.
     */
    override fun setupContent() {
        val previous = liveData
        val t0 = observer
        previous?.remove(t0)
        val d = SearchRepository.episodeResults
        d.observe(viewLifecycleOwner, t0)
        liveData = d
    }

    override fun onDownloadToggled(episode: Episode, z: Boolean, i: Int) {
        super.onDownloadToggled(episode, z, i)
        // true maps to DOWNLOAD_CANCEL, false to DOWNLOAD_DELETE.
        trackAction(
            i,
            if (z) EpisodeAction.DOWNLOAD_CANCEL else EpisodeAction.DOWNLOAD_DELETE
        )
    }
    /**
     * Every action carries the current query, active filters and selection label; i is the item's
     * list position.
     */
    fun trackAction(i: Int, action: EpisodeAction?) {
        val context: Context? = context
        val type = SearchType.SEARCH_EPISODES
        val currentQuery = query
        val screen = Screen.SEARCH_ALL
        PlaybackTracking.trackSearchAction(
            context,
            type,
            currentQuery,
            action,
            screen,
            searchViewModel.activeFilters(),
            searchViewModel.activeSelection()?.label,
            i
        )
    }
    override fun onDownloadStarted(episode: Episode, i: Int) {
        super.onDownloadStarted(episode, i)
        trackAction(i, EpisodeAction.DOWNLOAD_START)
    }

    companion object {
        val factory = FragmentFactory3()
    }
}
