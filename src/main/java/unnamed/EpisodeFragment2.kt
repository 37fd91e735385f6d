/*
 * Binds a view with a title, icon, description and a play/pause button, and keeps that button in
 * step with playback. onCreateView inflates the layout and collects the views into a SearchRequest
 * held in viewHolder. onViewCreated then starts observing the episode repository and builds the
 * interaction helper. Playback updates reach bindViewModel and setPlaying, which only change the
 * button. playEpisode turns a Streamable into a media item and starts it through one of two
 * ItemActionFunction paths. viewHolder is valid only between onCreateView and onDestroyView, where
 * it is cleared together with episode.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Streamable

class EpisodeFragment2 : PlaybackBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The non-null assertions in later methods
     * rely on them being called while a view exists.
     */
    var viewHolder: SearchRequest? = null

    lateinit var episodeViewModel: EpisodeListViewModel

    lateinit var interactionFactory: ResourceHolder

    lateinit var interactionHandler: feedbackHelper

    companion object {
        val FACTORY = FragmentFactory8()
    }

    /**
     * The item that bindViewModel compares against playback updates; while it is null, updates are
     * ignored. It is cleared in onDestroyView.
     */
    var episode: Episode? = null

    /**
     * Fills the inherited and own dependencies from the component. It must run before
     * onViewCreated, which reads the lateinit episodeViewModel and interactionFactory and would
     * throw if they were unset.
     */
    override fun injectFields(component: AppComponent) {
        debugModeAware = component.debugModeProvider.get()
        configRepository = component.configRepositoryProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        adsHelper = component.adsHelperProvider.get()
        episodeViewModel = component.episodeViewModelProvider.get()
        interactionFactory = component.interactionFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.view_whatsnew_overlay,
            container, false
        )
        val root = rootView as LinearLayout
        // Id of the view being looked up, reported if it is missing.
        var missingId = R.id.text_whatsnew_title
        // Each lookup runs only if the previous one found its view, and missingId is advanced
        // first. On failure it therefore names the first view that was not found.
        val titleView = ViewLookup.findChildViewById(rootView, R.id.text_whatsnew_title) as TextView?
        if (titleView != null) {
            missingId = R.id.image_whatsnew_icon
            val iconView = ViewLookup.findChildViewById(rootView, R.id.image_whatsnew_icon) as ImageView?
            if (iconView != null) {
                missingId = R.id.text_whatsnew_description
                val descView = ViewLookup.findChildViewById(rootView, R.id.text_whatsnew_description) as TextView?
                if (descView != null) {
                    missingId = R.id.repeat_item_play_pause_icon
                    val repeatIcon = ViewLookup.findChildViewById(rootView, R.id.repeat_item_play_pause_icon) as PlayPauseButton?
                    if (repeatIcon != null) {
                        missingId = R.id.text_whatsnew_link_title
                        val linkTitleView = ViewLookup.findChildViewById(rootView, R.id.text_whatsnew_link_title) as TextView?
                        if (linkTitleView != null) {
                            missingId = R.id.item_whats_new_loading_indicator
                            val loadingIndicator = ViewLookup.findChildViewById(rootView, R.id.item_whats_new_loading_indicator) as ProgressBar?
                            if (loadingIndicator != null) {
                                // Reached only when every lookup succeeded; the holder then lives
                                // on past this call until onDestroyView clears it.
                                val newBinding = SearchRequest()
                                newBinding.root = root
                                newBinding.titleView = titleView
                                newBinding.iconView = iconView
                                newBinding.descriptionView = descView
                                newBinding.playPauseButton = repeatIcon
                                newBinding.progressBar = loadingIndicator
                                viewHolder = newBinding
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Example: if the icon lookup fails, missingId is still image_whatsnew_icon, so that full
        // resource name is reported and no view is returned.
        val resName = rootView.resources.getResourceName(missingId)
        ErrorReporter.fail("Missing required view with ID: " + resName)
        return null
    }

    /**
     * Resets the play/pause button before the base teardown, while viewHolder is still set; both
     * fields are nulled only afterwards.
     */
    override fun onDestroyView() {
        (viewHolder!!.playPauseButton as PlayPauseButton).refreshState()
        super.onDestroyView()
        episode = null
        viewHolder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observation is tied to viewLifecycleOwner, so it stops when the view is destroyed
        // rather than when the fragment is.
        val viewModel = episodeViewModel
        (viewModel.repository as FlowOwner<PlaybackState>).asLiveData().observe(
            viewLifecycleOwner, ObserverWrapper(EpisodeDataCallback(0, this), 0)
        )
        val factory = interactionFactory
        // Rebuilt on every view creation, replacing any helper made for an earlier view.
        interactionHandler = factory.createFeedbackHelper(this, null)
    }

    /**
     * Example: with an episode whose id is X, an update for X passes its state to the button,
     * while an update for any other id shows the paused state.
     */
    override fun bindViewModel(update: PlaybackItemUpdate) {
        val entry = episode
        if (entry != null) {
            val isCurrentItem = entry.mediaIdentifier == update.mediaId
            val binding = viewHolder
            if (isCurrentItem) {
                binding!!.playPauseButton.let { (it as PlayPauseButton).updateByPlaybackState(update.state) }
            } else {
                binding!!.playPauseButton.let { (it as PlayPauseButton).showPausedState() }
            }
        }
    }

    /**
     * Checks view before asserting viewHolder, so calls after onDestroyView do nothing.
     */
    override fun setPlaying(flag: Boolean) {
        if (view != null) {
            val binding = viewHolder!!
            binding.playPauseButton.let { (it as PlayPauseButton).updateBlockedState(flag) }
        }
    }

    /**
     * Passed as the cancel callback to both playback paths in playEpisode; it only logs.
     */
    override fun onPlayCanceled() {
        Log2.tree.log("onPlayCanceled")
    }

    override fun playEpisode(streamable: Streamable) {
        val context = requireContext()
        val auto = false
        val mediaItem = MediaItemUtils.toMediaItem(streamable, context, auto)
        playbackHelper()
        val activity = activity
        val action = FlowCollectorAction(6, mediaItem)
        val roles = IntArray(0)
        // The check receives three things: the activity's accessChecker (null when the activity is
        // not a LoginFragment), an empty role list, and a FlowCollectorAction wrapping the item. A
        // true result takes the plain startPlayback path.
        if (BundleFormatter.isBlocked((activity as? LoginFragment)?.accessChecker, roles, action)) {
            ItemActionFunction.startPlayback(
                playbackHelper(),
                this.activity,
                mediaItem,
                DispatchFunction2(0, this, EpisodeFragment2::class.java, "onPlayCanceled", "onPlayCanceled()V", 0, 1)
            )
        } else {
            // This branch requires the streamable to be an Episode; any other type fails the cast.
            val ep = streamable as Episode
            val parent = ep.getParentTitle()
            // An empty or missing parent title falls back to the fixed label. For example, ""
            // gives "#EpisodeList#" and "Show" gives "Show".
            val token = if (parent != null && parent.length != 0) parent else null
            val label = token ?: "#EpisodeList#"
            ItemActionFunction.startPlaybackFrom(
                playbackHelper(),
                this.activity,
                mediaItem,
                label,
                DispatchFunction2(0, this, EpisodeFragment2::class.java, "onPlayCanceled", "onPlayCanceled()V", 0, 2)
            )
        }
    }
}
