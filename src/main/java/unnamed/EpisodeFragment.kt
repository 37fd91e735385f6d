/*
 * Abstract base for fragments that show one Episode. onAttach requires a BasePlayerActivity host
 * and an Episode under BUNDLE_KEY_MEDIA, and onViewCreated observes fresh episode data by slug for
 * the view's lifecycle. changeBookmarkState flips the bookmark, shows usage feedback when a view
 * exists and tracks the change. updateDownloadState either removes a requested download behind an
 * undo snackbar or requests the download. episodeViewModel is lateinit and must be assigned before
 * any of these run.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import de.calteto.android.base.consts.Feature
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.Episode

/**
 * Base fragment for screens working on the [Episode] passed in the arguments.
 */
abstract class EpisodeFragment : BaseFragment() {

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var episode: Episode

    lateinit var episodeViewModel: EpisodesViewModel
    /**
     * Null until attach; used only to ask whether the player or this fragment is visible.
     */
    private var _host: BasePlayerActivity? = null
    /**
     * Null when the context is not an OnSheetListener; the feedback calls use !! on it and would
     * then throw.
     */
    var sheetContainer: OnSheetListener? = null
        private set

    /**
     * Scoped to this fragment, so pendingEpisode lives across configuration changes.
     */
    private val viewModel: UndoViewModel by viewModels()

    fun changeBookmarkState() {
        val episodeIsFavorite: Boolean = episode.isBookmarked()
        Logger.instance.debug("changeBookmarkState called, episodeIsFavorite = %s", episodeIsFavorite)

        // The new state is the negation of the current one; the returned usage decides which
        // feedback is shown.
        val usageEvent: Feature.Usage = episodeViewModel.setBookmarked(episode.getId(), !episodeIsFavorite)

        view?.let {
            FeatureReporter.showUsageFeedback(
                usageEvent,
                parentFragmentManager,
                requireRootView(),
                sheetContainer!!
            )
        }

        // Player visibility is reported as false when there is no host.
        TrackingUtils.trackBookmarkChange(episode.getId(), context, _host?.isPlayerVisible() == true, !episodeIsFavorite)
    }

    fun updateDownloadState() {
        // A null result counts as not requested and takes the download branch.
        if (episode.isDownloadRequested() == true) {
            view?.let {
                val vm = viewModel
                // Only one removal stays undoable: an earlier pending episode is confirmed before
                // this one replaces it.
                vm.pendingEpisode?.let {
                    episodeViewModel.confirmRemoval(it)
                    vm.pendingEpisode = null
                }
                vm.pendingEpisode = episode

                val playables = listOf(episode)

                episodeViewModel.removeDownloads(playables)

                // snackbar, only created when the one with this id is not shown yet
                val anchor = requireRootView()
                val undoCallback = DownloadUndoCallback(episode, this, 1)
                val undoListener = UndoActionListener(6, this)
                // With a fixed id, a snackbar is built only if another with id 0 is not marked
                // shown. The first call sees null, builds one and stores 0; a second call while 0
                // is stored gets no snackbar, but its removal still happens.
                val snackbarId = 0
                Logger.instance.info(
                    "makeSnackbar with id = {%s}, shownId = {%s}",
                    snackbarId,
                    FeatureReporter.shownSnackbarId
                )
                val shownId = FeatureReporter.shownSnackbarId
                val snackbar = if (shownId == null || shownId != snackbarId) {
                    SnackbarFactory.make(anchor, R.string.snack_bar_downloading, 0).also {
                        it.setAction(2132018293, undoListener)
                        it.addCallback(SnackbarResetCallback(0))
                        FeatureReporter.shownSnackbarId = snackbarId
                    }
                } else {
                    null
                }

                if (snackbar != null) {
                    snackbar.addCallback(undoCallback)
                    snackbar.show()
                }
            }
        } else {
            val usage: Feature.Usage = episodeViewModel.requestDownload(requireContext(), episode)
            // Download feedback appears only when the host reports this fragment class as visible.
            if (_host != null && _host?.isFragmentVisible(this::class.java.simpleName) == true) {
                FeatureReporter.showDownloadUsageFeedback(
                    usage,
                    parentFragmentManager,
                    requireRootView(),
                    sheetContainer!!
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other activity type throws ClassCastException.
        _host = context as BasePlayerActivity
        sheetContainer = context as? OnSheetListener
        val args = requireArguments()
        // The class loader is set before reading the parcelable so the Episode class can be
        // resolved.
        args.classLoader = Episode::class.java.classLoader

        val episode: Episode? = BundleUtils.getParcelable(args, "BUNDLE_KEY_MEDIA", Episode::class.java)
        if (episode != null) {
            this.episode = episode
        } else {
            throw IllegalArgumentException("Bundle did not contain value for {BUNDLE_KEY_MEDIA}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val id: MediaIdentifier = episode.getMediaIdentifier()

        if (this.view == null) {
            return
        }

        val episodeData = episodeViewModel.getEpisodeById(id.getSlug())
        val owner = getViewLifecycleOwner()
        val observer = LoggingObserver(
            "observe getEpisodeById",
            EpisodeUpdateCallback(10, this),
            true,
            episodeData,
            owner
        )
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed.
        episodeData.observe(owner, ObserverAdapter(observer, 13))
    }

}
