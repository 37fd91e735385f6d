/*
 * Shows one episode's details as a header and body fragment pair, filling them in once the episode
 * and then its parent podcast have loaded. Arguments are parsed first, and onViewCreated starts
 * observing the episode. Each successful episode result binds the header and may schedule
 * autoplay. It then loads or reuses the parent podcast to set the toolbar title and the body. The
 * episode and podcast LiveData are kept across view recreations, and only their observers are
 * replaced.
 */
package de.calteto.android.appbase.ui.fragment

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.Podcast
import extensions.sendScreen
import inject.AppBaseComponent
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Logger
import model.PlaylistResult
import model.PlaylistResult.ResultStatus
import tracking.ContentType
import tracking.TrackingScreen
import viewmodel.EpisodeViewModel
import viewmodel.PlayableViewModel

internal class EpisodeDetailFragment : BaseEpisodeDetailFragment() {

    private lateinit var episodeId: String
    /**
     * Delegates.notNull makes a read before parseArguments has set these values throw, instead of
     * returning a default.
     */
    private var autoStart by Delegates.notNull<Boolean>()
    private var isAdAllowed by Delegates.notNull<Boolean>()

    @Inject
    lateinit var episodeViewModel: EpisodeViewModel

    @Inject
    lateinit var playableViewModel: PlayableViewModel

    private var episode: Episode? = null
    private var podcast: Podcast? = null

    private var podcastLiveData: LiveData<PlaylistResult<Podcast>>? = null
    private var episodeLiveData: LiveData<PlaylistResult<Episode>>? = null

    override fun injectDependencies(component: AppBaseComponent) {
        component.inject(this)
    }

    override fun parseArguments(arguments: Bundle?) {
        super.parseArguments(arguments)
        arguments?.run {
            // The episode id is required. Autoplay defaults to off and ads default to allowed when
            // their keys are missing.
            episodeId = getString("BUNDLE_KEY_PODCAST_EPISODE_ID") ?: throw IllegalArgumentException("Required value was null.")
            isAdAllowed = getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true)
            autoStart = getBoolean("BUNDLE_KEY_AUTOSTART", false)
        }
    }

    override fun getTrackingScreen() = TrackingScreen.EPISODE_DETAIL

    override fun sendScreenView(screen: TrackingScreen) = Analytics.sendScreen(requireContext(), screen, episodeId, ContentType.EPISODE, autoStart)

    override fun createBodyFragment(): EpisodeDetailBodyFragment = EpisodeDetailBodyFragment.newInstance(episodeId)

    override fun createHeaderFragment() = EpisodeDetailHeaderFragment.newInstance(isAdAllowed)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEpisode()
    }

    private fun observeEpisode() {
        // On a recreated view the old observers are removed and the same LiveData is observed
        // again with the new view lifecycle. Only the first call creates it and triggers a fetch.
        if (episodeLiveData != null) {
            episodeLiveData!!.removeObservers(viewLifecycleOwner)
        } else {
            episodeLiveData = episodeViewModel.getEpisodeById(episodeId)
            episodeViewModel.fetchEpisode(episodeId)
        }

        episodeLiveData?.observe(viewLifecycleOwner) { resource: PlaylistResult<Episode> ->
            Logger.log("observe getEpisodeById -> [%s]", resource)
            // Results with any other status are ignored.
            if (resource.status == ResultStatus.SUCCESS) {
                updateEpisode(resource.data ?: throw IllegalArgumentException("Status success requires data != null"))
            }
        }
    }

    private fun observePodcast() {
        if (podcastLiveData != null) {
            podcastLiveData!!.removeObservers(viewLifecycleOwner)
        } else {
            // The podcast is looked up by the episode's parentId, so episode must already be set,
            // as updateEpisode does before reaching here.
            podcastLiveData = playableViewModel.getFullPlayableById(PlayableIdentifier(episode!!.parentId, PlayableType.PODCAST))
        }

        podcastLiveData!!.observe(viewLifecycleOwner) { fullResource: PlaylistResult<Podcast> ->
            Logger.log("observe getFullPlayableById -> [%s]", fullResource)
            if (fullResource.status == ResultStatus.SUCCESS) {
                // The podcast is kept so that later episode updates with the same parent can
                // rebind it without loading it again.
                podcast = fullResource.data ?: throw IllegalArgumentException("Required value was null.")
                bindPodcast(podcast!!)
            }
        }
    }

    private fun bindPodcast(data: Podcast) {
        setToolbarTitle(data.name)
        (getBodyFragment() as EpisodeDetailBodyFragment).updateContent(data, episode)
    }

    private fun updateEpisode(data: Episode) {
        // Data that is equal under Episode's equals is not rebound, so repeated successful results
        // do not reschedule autoplay or repeat the podcast lookup.
        if (episode == data) return

        episode = data
        // Without a view the episode is still stored, but nothing is bound.
        if (view == null) return

        if (episode != null) {
            (getHeaderFragment() as EpisodeDetailHeaderFragment).bindEpisode(episode!!)
        }

        if (autoStart) {
            // Playback starts after a delay. autoStartEpisode checks the view and the flag again
            // when it runs, so a destroyed view or an earlier start stops it.
            requireView().postDelayed({ autoStartEpisode(this) }, BaseEpisodeDetailFragment.getAutoStartDelay())
        }

        updatePodcastDetails()
    }

    private fun updatePodcastDetails() {
        Logger.log("updatePodcastDetails with mEpisode = [%s], podcast = [%s]", episode, podcast)

        // The cached podcast is reused only if its slug matches the episode's parentId; otherwise
        // the parent podcast is observed and loaded.
        if (podcast == null || podcast!!.identifier.identifierSlug != episode!!.parentId) {
            observePodcast()
        } else {
            bindPodcast(podcast!!)
        }
    }

    override fun onDestroyView() {
        if (view != null) {
            // viewLifecycleOwner is only read while a view still exists.
            podcastLiveData?.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    private companion object {
        // Starts playback once, if autostart is still requested and the view still exists
        private fun autoStartEpisode(fragment: EpisodeDetailFragment) {
            if (fragment.view == null || !fragment.autoStart) return
            // Clearing the flag before starting means autoplay happens at most once, even if
            // several delayed posts are pending.
            fragment.autoStart = false
            fragment.getHeaderFragment()?.startPlayback(MediaIdentifier(fragment.episodeId, MediaType.EPISODE))
        }
    }


}
