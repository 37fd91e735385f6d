package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.appbase.ui.views.sheets.IconBottomSheetListItem
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Streamable
import de.calteto.android.tracking.trackables.Screen
import java.util.ArrayList

class EpisodeDetailFragment : BaseEpisodeFragment(), PlaybackListener {
    lateinit var playPauseInteraction: PlayPauseInteraction
    /**
     * Defaults to true when the argument is absent, so ads are allowed unless the caller opts out.
     */
    val isAdAllowed by FragmentArguments.argument(this, "BUNDLE_KEY_IS_AD_ALLOWED", true)

    // optional host that is informed about the shown episode
    var listener: ToolbarHost? = null

    var activityCallback: BottomSheetHost? = null

    lateinit var playerViewModel: PlayerViewModel

    lateinit var playerControls: PlayerControls

    lateinit var interactionFactory: InteractionFactory

    lateinit var userController: UserController

    /**
     * Defaults to false; playback starts on open only when the caller sets it.
     */
    val autoStart by FragmentArguments.argument(this, "BUNDLE_KEY_AUTOSTART", false)

    override fun inject(component: AppComponent) {
        viewModel = component.episodeViewModelProvider.get() as EpisodeViewModel
        // The store is fetched and discarded; the provider call is kept for its side effects only.
        component.playbackStoreProvider.get() as PlaybackStore
        playerViewModel = component.playerViewModelProvider.get() as PlayerViewModel
        playerControls = component.playerControlsProvider.get() as PlayerControls
        interactionFactory = component.interactionFactory()
        userController = component.userControllerProvider.get() as UserController
    }

    override fun trackScreenView() {
        Tracking.trackScreen(context, Screen.EPISODE_DETAIL)
    }

    override fun playableType(): PlayableType {
        return PlayableType.PODCAST
    }

    override fun bottomSheetItems(): List<BottomSheetItem> {
        return listOf<BottomSheetItem>(
            IconBottomSheetListItem(BottomSheetAction.DOWNLOAD, getString(R.string.action_download), R.drawable.ic_episode_download, EpisodeMenuAction(this, 0))
            ,
            IconBottomSheetListItem(BottomSheetAction.SHARE, getString(R.string.description_share), R.drawable.ic_share_variant, EpisodeMenuAction(this, 1))
            ,
            IconBottomSheetListItem(BottomSheetAction.BOOKMARK, getString(R.string.description_bookmark), R.drawable.ic_playlist_add, EpisodeMenuAction(this, 2))
            ,
            IconBottomSheetListItem(BottomSheetAction.GO_TO_PODCAST, getString(R.string.action_go_to_pdp), R.drawable.ic_mic_white, EpisodeMenuAction(this, 3))
        )
    }

    override fun onPlayStart(streamable: Streamable) {
        Logging.tree.log("onPlayStart with streamable = %s", streamable)
        val queue = playerViewModel.queue
        // Missing queue and missing match both yield -1, which falls through to single-episode
        // playback.
        val index = queue?.items?.indexOfFirst { it.isSame(streamable) } ?: -1
        if (queue != null && index != -1) {
            // Plays the whole queue starting at the matched index so the surrounding episodes stay
            // queued.
            PlaybackStarter.playQueue(playerControls, activity, ArrayList(queue.items.map { stream -> MediaItemMapper.streamableToMediaItem(stream, isAdAllowed, false) }), queue.name, index, ::onPlayCanceled)
        } else {
            // A null or blank parent title falls back to the generic episode title.
            PlaybackStarter.playSingle(playerControls, activity, MediaItemMapper.episodeToMediaItem(episode, isAdAllowed),
                episode.parentTitle?.takeIf {
                    !it.isBlank()
                } ?: getString(R.string.title_episode), ::onPlayCanceled)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with ClassCastException if the host activity is not a ComponentHost or
        // BottomSheetHost; the toolbar host alone is optional.
        context as ComponentHost
        listener = context as? ToolbarHost
        activityCallback = context as BottomSheetHost
    }

    override fun onDestroyView() {
        // Unbinds before super.onDestroyView, while the binding still exists.
        val playPauseButton = binding!!.playPauseButton as PlayPauseButton
        playPauseButton.unbind()

        // Clears the toolbar callback so the activity keeps no reference to this destroyed view.
        listener?.let { (it as MainHostActivity).toolbarCallback = null }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        listener?.let {
            val key = EpisodeKeys.build(requireContext(), episode.id, episode.parentId)
            (it as MainHostActivity).setCurrentKey(key)
        }
    }

    override fun onPlayCanceled() {
        // Cancellation can arrive after the view is gone; without this check the binding access
        // would throw.
        view?.let {
            val playPauseButton = binding!!.playPauseButton as PlayPauseButton
            playPauseButton.reset()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val streamId = episode.id
        val db = viewModel.repository
        CoroutineBuilders.launch(db.scope as RepositoryScope, null, null, EpisodeRepositoryTask(db, streamId, null, 1), 3)
        // Ads are added only for users without ad-free and never on the automotive build.
        if (!userController.isAdFree()
                && !resources.getBoolean(R.bool.is_auto)
        ) {
            val adContainer = FragmentContainerView(requireContext())
            // A generated id is required so the child transaction can target this runtime-created
            // container.
            adContainer.id = View.generateViewId()
            val container = binding!!.contentHolder as LinearLayout
            container.addView(adContainer)

            val transaction = childFragmentManager.beginTransaction()
            val bundle = Bundle().apply {
                putSerializable("BUNDLE_KEY_AD_TAG", AdTag.EPISODE_DETAIL)
                putBoolean("BUNDLE_KEY_SHOW_LOADING", true)
            }
            Logging.tree.log("newInstance called with: bundle = [%s]", AppUtils.bundleToString(bundle))
            val fragment = AdDisplayFragment()
            fragment.arguments = bundle
            transaction.add(adContainer, fragment, "ad_display")
            transaction.commit()
        }

        // prepare play button
        playPauseInteraction = interactionFactory.createPlayPauseInteraction(this, InteractionCallback(11, this))

        val playPauseButton = binding!!.playPauseButton as PlayPauseButton
        // 0 is passed as the visibility value for the play button.
        Extensions.setVisibility(playPauseButton, 0)

        playPauseButton.bind("PlayPauseButton", episode, playPauseInteraction, playerViewModel::playerState)

        val description = episode.description
        // Description content is added only when there is non-blank HTML to render.
        if (!description.isNullOrBlank()) {
            val episodeDetailContent = EpisodeDetailContentBinding.inflate(layoutInflater)

            episodeDetailContent.title.text = episode.name
            // Needed so links in the HTML description can be tapped.
            episodeDetailContent.episodeDescription.movementMethod = LinkMovementMethod.getInstance()
            episodeDetailContent.episodeDescription.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
            val container = binding!!.contentHolder as LinearLayout
            container.addView(episodeDetailContent.root)
        }

        CommonUtils.launchCollect(this, playerViewModel.stateFlow, PlayerStateCollector(this, null, 1))
        CommonUtils.launchCollect(this, playerViewModel.playerRepository.playbackEvents, PlayerStateCollector(this, null, 0))
        if (autoStart) {
            val playbackInfo = playerViewModel.playerRepository.playbackInfo()
            val state = playbackInfo?.state
            // With no active playback, an episode that is already the current item is not
            // restarted.
            if (playbackInfo == null || state == null || state.isInactive()) {
                if (playerViewModel.currentMediaItem()?.let { MediaItemMapper.mediaIdOf(it) } == episode.mediaIdentifier) {
                    // the episode is already the current media item
                    return
                }
            }

            // Starts playback only while the view still exists.
            view?.let {
                playPauseInteraction.startPlayback(episode)
            }
        }
    }
}
