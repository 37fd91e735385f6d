/*
 * The fragment fills a podcast's header views (title, author, tags, logo, favorite, gradient) and
 * keeps the play button in step with playback of the podcast's latest episode. updateContent
 * stores the playable, pushes a title text to the host activity, redraws the views if they exist,
 * and applies any pending playback item once. onPlaybackItemChanged applies later updates. Both
 * paths compare the active identifier with episode and do nothing while it is null. onViewCreated
 * sets up insets and the play button, then starts an episode list request whose results are
 * collected into LatestEpisodeAction.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import de.calteto.android.appbase.ui.views.RadioNetGradient
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Identifiable
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Streamable
import de.calteto.android.base.models.getBestLogoUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A [Fragment][androidx.fragment.app.Fragment] to show a Podcast's details.
 */
class PodcastDetailFragment : PlayableDetailBaseFragment(), PodcastDetailCallbacks {

    /**
     * viewModels is lazy and its factory reads playerFactory on first access, so
     * injectDependencies must run before viewModel is touched, or the lateinit read throws.
     */
    val viewModel: PodcastDetailViewModel by viewModels { playerFactory }

    /**
     * Latest known episode; while null, playback updates leave the play button unchanged.
     */
    var episode: Episode? = null

    lateinit var playerFactory: PlayerFactory

    override fun injectDependencies(component: AppComponent) {
        playableIdentifier = component.mediaItemHelperProvider.get()
        playerViewModel = component.controlsFactoryProvider.get()
        playbackController = component.playerComponentProvider.get()
        viewModelDelegate = component.viewModelFactoryProvider.get()
        presenter = component.playableDetailPresenterFactoryProvider.get()
        viewBindingCreator = component.viewBindingCreator()
        playerFactory = component.playerFactoryProvider.get()
    }

    override fun onPlaybackItemChanged(update: PlaybackItemUpdate) {
        with(update) {
            val updateState = playbackState
            // With no active identifier or no latest episode, return early and keep the button as
            // it is.
            val nextIdentifier = activeIdentifier ?: return
            val latestEpisode = episode ?: return

            // An update matches only when the identifier's slug equals the episode id. For
            // example, slug "e1" against id "e1" makes the button follow the playback state, while
            // any other slug shows it paused.
            val updateMatchesLatestEpisode = nextIdentifier.slug == latestEpisode.id

            Logger.debug(
                "onPlaybackItemChanged with: update = %s, updateMatchesLatestEpisode = %s, id = %s",
                updateState,
                updateMatchesLatestEpisode,
                nextIdentifier
            )

            val uiBinding = binding

            if (updateMatchesLatestEpisode) {
                (uiBinding!!.play as PlayPauseButton).updateByPlaybackState(updateState)
            } else {
                (uiBinding!!.play as PlayPauseButton).showPausedState()
            }
        }
    }

    /**
     * Play requests go to the parent fragment only if it is a PodcastDetailFragment2; otherwise
     * the call only logs.
     */
    override fun onPlayStart(streamable: Streamable) {
        Logger.info("onPlayStart called with %s", streamable.mediaIdentifier)

        (parentFragment as? PodcastDetailFragment2)?.startEpisodeListPlay(streamable.mediaIdentifier)
    }

    /**
     * Offset is the title height plus its top margin, for example 48 + 16 = 64 px. The margin
     * counts as 0 when the layout params carry no margins.
     */
    override fun getPlayerTopOffset(): Int {
        val titleHeight = binding!!.title.height
        val params = (binding!!.title.layoutParams as? ViewGroup.MarginLayoutParams)
        return titleHeight + (params?.topMargin ?: 0)
    }

    /**
     * Only the title and favorite button fade; the other header views keep full alpha.
     */
    override fun setContentAlpha(alpha: Float) {
        binding!!.title.alpha = alpha
        binding!!.favorite.alpha = alpha
    }

    override fun refreshContent() {
        val podcast = currentPlayable as? Podcast
        if (podcast != null) {
            // Fragment manager and lifecycle are read before launching, so the main-thread
            // coroutine uses these captured values.
            val childFragmentManager = childFragmentManager
            val lifecycle = lifecycle
            CoroutineScope(Dispatchers.Main).launch {
                showPodcastDialog(lifecycle, childFragmentManager, podcast)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val constraintLayout = binding!!.constraintLayout as ConstraintLayout
        // Insets are applied to the root constraint layout through an InsetsCallback bound to this
        // fragment.
        val insetsListener = ApplyInsetsListener(
            constraintLayout,
            InitialInsets(),
            true,
            true,
            InsetsCallback(8, this)
        )
        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, insetsListener)

        (binding!!.label as AppCompatTextView).text = getString(R.string.android_auto_episode)

        // The play button starts out empty until the latest episode is known
        val playButton = binding!!.play as PlayPauseButton
        val clickListener = PlayPauseClickListener(DetailFragmentAction(this, 1))
        playButton.playerLogName = "PodcastDetailPlayer"
        playButton.clickListener = clickListener
        Logger.debug("setUpAsEmpty[%s]", playButton.logName)

        // Builds the episode list request from the identifier in the saved state and starts it
        // before its result is wrapped as a flow. Each stage then wraps the previous one, and the
        // last one is collected by LatestEpisodeAction.
        val viewModel = viewModel
        val repository = viewModel.episodeRepository
        val identifier: PlayableIdentifier = PlayableIdentifierParser.fromState(viewModel.stateHandle)
        val params = RequestParams(ResponseMapper(18), null, null)
        val request = EpisodeListRequest(repository, identifier, params, 0)
        request.start()
        val resultFlow = CoroutineUtils.asFlow(request.result)
        val latestFlow = CoreFunctions.wrapFlow(ResourceFlow(resultFlow, 1))
        val filteredFlow = FilteredFlow(latestFlow, 1)
        CoroutineUtils.collectLatest(
            this,
            MappedEpisodeFlow(15, filteredFlow),
            LatestEpisodeAction(this, null, 1)
        )
    }

    override fun updateContent(item: Playable) {
        currentPlayable = item
        Logger.debug("updateContent with playable = %s", item)

        val context: Context? = getContext()
        val identifiable: Identifiable? = currentPlayable
        if (context != null && identifiable != null) {
            val host = hostCallbacks
            if (host != null) {
                // The id is cast to String and the host to HostActivity, so any other type throws
                // ClassCastException.
                val text = PlayableTexts.forId(context, identifiable.id as String)
                (host as HostActivity).updateText(text)
            }
        }

        // The view is null before onCreateView or after the view is destroyed; then only the
        // playable is stored.
        if (view != null) {
            updateView(currentPlayable as Podcast)
        }

        // The pending playback item is marked consumed right after it is read, so it is applied
        // only once. The matching below mirrors onPlaybackItemChanged.
        val current = playbackViewModel().podcastItemHolder.getCurrent()

        if (current != null) {
            val identifier = current.activeIdentifier()
            val update = current.playbackState
            playbackViewModel().podcastItemHolder.markConsumed()

            if (identifier != null) {
                val latestEpisode = episode
                if (latestEpisode != null) {
                    val updateMatchesLatestEpisode = identifier.slug == latestEpisode.id

                    Logger.debug(
                        "onPlaybackItemChanged with: update = %s, updateMatchesLatestEpisode = %s, id = %s",
                        update,
                        updateMatchesLatestEpisode,
                        identifier
                    )

                    val uiBinding = binding

                    if (updateMatchesLatestEpisode) {
                        (uiBinding!!.play as PlayPauseButton).updateByPlaybackState(update)
                    } else {
                        (uiBinding!!.play as PlayPauseButton).showPausedState()
                    }
                }
            }
        }
    }

    private fun updateView(podcast: Podcast) {
        Logger.debug("updateView called with podcast = %s", podcast.id)

        setTextOrHide(binding!!.title as AppCompatTextView, podcast.name)
        val title = binding!!.title as AppCompatTextView
        // Runs TextViewRunnable on the title once, just before its next draw, after the new text
        // is set.
        OneShotPreDrawListener.add(title, TextViewRunnable(title, title, 21))
        setTextOrHide(binding!!.author as AppCompatTextView, podcast.author)
        // At most two tags show: the first two are taken before filtering, so [A, unnamed, C]
        // shows only A.
        setupTags(binding!!.tags as ComposeView, podcast.categoryTags.take(2).filter { it.name != null })

        val url = podcast.getBestLogoUrl()

        val size = resources.getDimensionPixelSize(R.dimen.player_podcast_logo_size)
        val context = requireContext()
        val type = PlayableType.PODCAST
        // Loads the logo as a square of the dimension size, using the podcast placeholder both
        // while loading and on error.
        val request = Glide.with(context)
            .load(url)
            .transform(LogoTransformation())
            .placeholder(PlayableDrawables.placeholderFor(type))
            .error(PlayableDrawables.placeholderFor(type))
            .transition(LogoTransitionOptions())
            .override(size, size)
        request.into(binding!!.logo as ShapeableImageView)

        with(binding!!.favorite as FavoriteButton) {
            // The favorite state is passed as 1 or 0, with true as the second argument.
            setFavorite(if (podcast.isFavorite) 1 else 0, true)
        }

        (binding!!.gradient as RadioNetGradient).applyColors(podcast.strikingColors)
    }

    companion object
}
