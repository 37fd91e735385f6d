package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import de.calteto.android.base.consts.Feature
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.Streamable
import java.util.ArrayList

/**
 * Displays a list of episodes from a list source.
 */
abstract class EpisodeListFragment2 : ShortListFragment<Episode, EpisodeListFragmentArgs, EpisodeListAdapter>(),
    EpisodeListListener,
    PlaybackView {

    lateinit var episodesViewModel: EpisodeListViewModel

    var episodeHelper: InteractionFactory? = null

    var limit: Int? = null

    var useDataTitle: Boolean = false

    var listData: ListData? = null

    /**
     * Episode that was last unsubscribed, remembered to be able to undo the action.
     */
    var selectedEpisode: Episode? = null

    val adapterSourceLazy: LazyValue = LazyValue(PlayerViewModel2(this, 0))

    val viewModel: ViewModelHolder

    /**
     * The view model is scoped to the owner built by these producers and is created lazily on
     * first access.
     */
    init {
        val ownerProducer = ConfigRepository(27, this)
        val storeOwnerProducer = ConfigRepository(28, ownerProducer)
        val ownerLazy: LazyProvider = LazyFactory.createFlow(SourceType.NONE, storeOwnerProducer)
        viewModel = ResultUtils.createViewModelLazy(
            this,
            ReflectionHolder.factory.kotlinClass(EpisodeFragmentViewModel::class.java),
            ViewModelStoreProducer(ownerLazy, 6),
            ViewModelStoreProducer(ownerLazy, 7),
            ViewModelFactoryProducer(this, ownerLazy, 14)
        )
    }

    override fun inject(t: AppComponent) {
        accountManager = t.accountManagerProvider.get() as AccountManager
        cookieSyncer = t.cookieSyncerProvider.get() as CookieSyncer
        playerViewModel = t.playerViewModelProvider.get() as PlayerViewModel
        adsHelper = t.adsHelperProvider.get() as AdsHelper
        episodesViewModel = t.episodeListViewModelProvider.get() as EpisodeListViewModel
        episodeHelper = t.interactionFactory()
    }

    override fun readArguments(args: Bundle?) {
        super.readArguments(args)
        if (args != null) {
            // A missing key reads as 0, so a bundle without a limit sets it to 0, not null.
            limit = args.getInt("BUNDLE_KEY_LIMIT")
            title = args.getString("BUNDLE_KEY_TITLE")
            useDataTitle = args.getBoolean("BUNDLE_KEY_MODULE_USE_DATA_TITLE")
        }
    }

    final override fun onUndoUnsubscribe(episode: Episode) {
        episodesViewModel.resubscribe(episode)
        selectedEpisode = null
    }

    final override fun onPlayStart(item: Streamable) {
        // Plays from the adapter's current items, starting at the tapped item's identifier.
        Log3.tree.debug("onPlayStart() called with: identifier = %s", item.mediaIdentifier)
        EpisodePlayback.playFromList(
            getPlayerController(),
            activity,
            getAdapter().listState().items as ArrayList<*>,
            item.mediaIdentifier,
            getListTitle(),
            getTrackingInfo(),
            PlayerViewModel2(this, 1)
        )
    }

    final override fun recyclerConfig(): RecyclerConfig {
        return RecyclerConfig(this.getLayoutId(), R.layout.layout_list_item_episode_short, false)
    }

    final override fun createAdapter(): EpisodeListAdapter {
        return EpisodeListAdapter(
            this.childFragmentManager,
            false,
            null,
            episodesViewModel,
            this,
            getAdapterSource(),
            this,
            getSharedViewModel(),
            null,
            null
        )
    }

    override fun onBookmarkToggled(episode: Episode, bookmarked: Boolean, listPosition: Int) {
        val usage: Feature.Usage = episodesViewModel.setBookmarked(episode.id, bookmarked)
        // Feedback needs a view; the bookmark is stored and tracked either way.
        if (this.view != null) {
            FeatureFeedbackHelper.showBookmarkFeedback(
                usage,
                childFragmentManager,
                getSnackbarAnchor(),
                featureHintListener!!
            )
        }
        val isUserPrime: Boolean? = this.userState?.isPrime()
        val context: Context? = this.context
        PlaybackTracking.trackEpisodeBookmarks(
            episode.id,
            context,
            isUserPrime == true,
            bookmarked
        )
        setActionMode(false)
    }

    open fun getAdapterSource(): ListSource {
        return adapterSourceLazy.value as ListSource
    }

    open fun getListTitle(): String {
        val listData: ListData? = listData
        // Uses the list data title when present and not empty, else a fixed placeholder.
        val title: String? = if (listData != null) listData.title else null
        if (title != null && title.length != 0) {
            return title
        }
        return "#EpisodeList#"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the next view loads fresh list data.
        listData = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setVisibility(binding!!.titleView as TextView, View.GONE)
        val title = this.title
        // Falls back to a string resource only when no title came from the arguments.
        if (title == null || title.length == 0) {
            val string = getString(2132018294)
            titleHolder.setTitle(string)
        }
        setupContent()
        CoroutineUtils.collectInLifecycle(
            this,
            getSharedViewModel().updates,
            EpisodeListCollector(this, null, 12)
        )
    }

    override fun onShareEpisode(episode: Episode, listPosition: Int) {
        val context = this.requireContext()
        EpisodeUtils.shareEpisode(context, episode)
        setActionMode(false)
    }

    open fun getLayoutId(): Int {
        return getIntegerResource(2131427417)
    }

    abstract fun setupContent()

    override fun onUnsubscribe(episode: Episode, isSubscribed: Boolean, position: Int) {
        if (this.view == null) return

        // Only one unsubscribe can be undone at a time: a pending one is reverted before the new
        // one is kept.
        val previous = selectedEpisode
        if (previous != null) {
            onUndoUnsubscribe(previous)
        }
        // remember the unsubscribed episode to be able to undo
        selectedEpisode = episode
        val parentView = getSnackbarAnchor()
        val featureInteraction = FeatureInteraction(episode, this, 3)
        val snackbarAction = SnackbarAction(this, episode, 4)
        // Always 0, so a snackbar is shown unless the last one shown also had id 0.
        val shownId: Int = 0
        Log3.tree.debug(
            "makeSnackbar with id = {%s}, shownId = {%s}",
            shownId,
            FeatureFeedbackHelper.shownSnackbarId
        )
        val lastShownId: Int? = FeatureFeedbackHelper.shownSnackbarId
        val s2: Snackbar2?
        if (lastShownId == null || lastShownId != 0) {
            s2 = SnackbarFactory.make(parentView, 2132017440, 0)
            s2.setAction(2132018293, snackbarAction)
            s2.addCallback(SnackbarCallback(0))
            // Recording the id stops a second snackbar while this one is the last shown.
            FeatureFeedbackHelper.shownSnackbarId = shownId
        } else {
            s2 = null
        }
        if (s2 != null) {
            s2.addCallback(featureInteraction)
            s2.show()
        }
        setActionMode(false)
    }

    override fun onDownload(episode: Episode, listPosition: Int) {
        val lg: EpisodeListViewModel = episodesViewModel
        val context: Context = this.requireContext()
        val usage: Feature.Usage = lg.download(context, episode)

        // Download feedback appears only when the user state reports this list as visible.
        if (this.userState?.isVisibleIn("EpisodeShortListFragment") == true) {
            FeatureFeedbackHelper.showDownloadFeedback(
                usage,
                childFragmentManager,
                getSnackbarAnchor(),
                featureHintListener!!
            )
        }
        setActionMode(false)
    }

    final override fun onPlayingChanged(isPlaying: Boolean) {
        getAdapter().update(PlaybackItemUpdate(null, null, isPlaying))
    }

    final override fun onPlaybackReset() {
        getAdapter().update(PlaybackItemUpdate(null, PlaybackType.RESET, false))
    }

    companion object {
        @JvmField
        val NO_SELECTION: Int = 0
    }
}
