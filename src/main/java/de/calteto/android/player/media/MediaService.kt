/*
 * Hosts playback as a media3 library service. onCreate gets the repository and notification
 * provider from the application component, builds ExoPlayer, wraps it, creates the browse fetcher
 * and then the session, and attaches the ad controller. Each session request that needs data
 * (children, set items, add items) returns a SettableFuture at once and fills it from a coroutine
 * on the service's scope, with the result or the thrown error. onDestroy releases player and
 * session, clears the session and cancels the scope.
 */
package de.calteto.android.player.media

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import de.calteto.android.AppApplication
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Streamable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AudioPlaybackListener
import unnamed.BrowseNodeFetcher
import unnamed.Log2
import unnamed.MediaChildrenLoader
import unnamed.MediaItemTask
import unnamed.MediaItemUtils
import unnamed.PlayerRepository
import unnamed.setMediaItemsCoroutine

/**
 * The app's playback service, to which AudioPlayer connects its media3 controllers: one media
 * session over ExoPlayer, wrapped in AudioPlaybackListener (which feeds PlayerRepository), with
 * the app's notification provider (MediaItemTask); the interstitial ad controller is handed the player
 * and asked at each new item (InterstitialAdController.onItemPlay). Items that reach the session without a stream
 * are completed from the app's data, and an episode without a start position starts where it was
 * left (setMediaItemsCoroutine). The session is a library session: other apps' browsers read the browse tree
 * (BrowseNodeFetcher) through it.
 */
class MediaService : MediaLibraryService() {

    lateinit var playerRepository: PlayerRepository

    lateinit var notificationController: MediaItemTask

    /**
     * Null before onCreate and after onDestroy, and onGetSession returns it as is.
     */
    private var session: MediaLibrarySession? = null

    lateinit var browseNodeFetcher: BrowseNodeFetcher

    /**
     * The SupervisorJob keeps one failed request coroutine from cancelling the others;
     * Main.immediate runs each launch straight away when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        // Throws ClassCastException if the application is not an AppApplication.
        val component = (application as AppApplication).component
        playerRepository = component.playerRepositoryProvider.get()
        notificationController = component.notificationControllerProvider.get()
        // The true argument makes ExoPlayer manage audio focus for these attributes, and noisy
        // handling pauses playback when audio output becomes noisy, such as unplugged headphones.
        val exoPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
        // The session is built on this wrapper, not the bare ExoPlayer, so its commands and state
        // pass through AudioPlaybackListener.
        val player = AudioPlaybackListener(
            this, exoPlayer, playerRepository, component.networkStateMonitorProvider.get(), component.eventReceiverProvider.get()
        )
        // Must be set before the session exists, because onGetLibraryRoot reads this lateinit
        // field as soon as a browser connects.
        browseNodeFetcher = BrowseNodeFetcher(this, playerRepository.repository)
        session = MediaLibrarySession.Builder(this, player, SessionCallback()).build()
        // The interstitial before playback: the ad controller watches this player and decides on each new item.
        val adController = component.interstitialAdControllerProvider.get()
        adController.player = player
        player.addListener(object : Player.Listener {
            // The transition reason is ignored, so automatic advance, repeat and playlist changes
            // all ask the ad controller alike.
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = adController.onItemPlay()
        })
        setMediaNotificationProvider(notificationController)
        Log2.logger.info("MediaService created")
    }

    /**
     * Every controller gets the same session, whatever its info.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = session

    override fun onDestroy() {
        // The player is reached through the session and released first; with no session both steps
        // are skipped.
        session?.run {
            player.release()
            release()
        }
        session = null
        scope.cancel()
        super.onDestroy()
    }

    /** The item with its stream and metadata from the app's data, null when the playable is unknown. */
    suspend fun resolveMediaItem(item: MediaItem): MediaItem? {
        val identifier = MediaItemUtils.getIdentifier(item) ?: return null
        val repository = playerRepository.repository
        // A station comes from the first value its observed flow emits, an episode from a direct
        // DAO lookup by slug.
        val streamable: Streamable? = when (identifier.type) {
            MediaType.STATION -> repository.observeStationBySlug(identifier.slug).firstOrNull()
            MediaType.EPISODE -> repository.database.getStationDao().findEpisode(identifier.slug)
        }
        // The ad flag is carried over from the incoming item.
        return streamable?.let { MediaItemUtils.toMediaItem(it, MediaItemUtils.isAdAllowed(item), false) }
    }

    /** Where an item starts: an episode at its stored position, anything else at the start. */
    suspend fun resolveStartPosition(item: MediaItem?): Long {
        // A null item or one without an identifier starts at 0.
        val identifier = item?.let { MediaItemUtils.getIdentifier(it) } ?: return 0L
        if (identifier.type != MediaType.EPISODE) return 0L
        // The DAO read is moved to the IO dispatcher, off the scope's main thread.
        val stored = withContext(Dispatchers.IO) {
            playerRepository.repository.database.getStationDao().findCoreData(identifier.slug)
        }
        // The stored Duration becomes whole milliseconds, e.g. 1 min 30 s gives 90000; nothing
        // stored gives 0.
        return stored?.inWholeMilliseconds ?: 0L
    }

    private inner class SessionCallback : MediaLibrarySession.Callback {
        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<MediaItem>> = Futures.immediateFuture(LibraryResult.ofItem(browseNodeFetcher.root(), params))

        /**
         * page and pageSize are not used: the loader gets only the parent id, the service and the
         * future it must complete.
         */
        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
            val result = SettableFuture.create<LibraryResult<ImmutableList<MediaItem>>>()
            scope.launch {
                try {
                    // The loader is given the launched coroutine's scope; should it throw after
                    // completing the future, the later setException has no effect.
                    MediaChildrenLoader(parentId, this@MediaService, result).invoke(this)
                } catch (e: Throwable) {
                    result.setException(e)
                }
            }
            return result
        }

        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            val result = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()
            scope.launch {
                try {
                    result.set(setMediaItemsCoroutine(mediaItems, startIndex, startPositionMs, this@MediaService))
                } catch (e: Throwable) {
                    result.setException(e)
                }
            }
            return result
        }

        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> {
            val result = SettableFuture.create<MutableList<MediaItem>>()
            scope.launch {
                try {
                    // Items with a local configuration pass unchanged; the rest are resolved one
                    // after another and unknown ones dropped, so three items with one unknown come
                    // back as two.
                    result.set(mediaItems.mapNotNull { if (it.localConfiguration == null) resolveMediaItem(it) else it }.toMutableList())
                } catch (e: Throwable) {
                    result.setException(e)
                }
            }
            return result
        }
    }
}
