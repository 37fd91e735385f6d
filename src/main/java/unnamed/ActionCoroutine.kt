/*
 * Dispatches on a one-byte kind to one of several actions, casting the untyped receiver, owner,
 * first and second arguments to whatever that branch needs. Three branches show a dialog fragment
 * only when the owner lifecycle is null or at least resumed, and reuse any fragment already
 * registered under their tag. One branch updates the notification icon and publishes media buttons
 * for the item loaded in the player. The others launch observers, open a pager entry, run a setup
 * with failure reporting, forward strings to a request handler, or start a favorites sync. Kinds
 * 7, 9 and the else branch return their own value; all others end with Unit.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.LogoResolution
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.getBestLogoUrl
import de.calteto.android.player.media.MediaService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each cast assumes the caller passes the types its kind expects, and a mismatch throws
 * ClassCastException. Kinds above 10 or below 0 all fall into the else branch.
 */
suspend fun actionCoroutine(kind: Byte, receiver: Any?, owner: Any?, first: Any?, second: Any?): Any? {
    when (kind) {
        0.toByte() -> {
            // The bare cast smart-casts receiver for the rest of the branch. The key is wrapped
            // from a String here, while kind 2 receives a ready NameKey and a Long value.
            receiver as ScrollOffsetUpdater
            val key = NameKey(first as String)
            receiver.applyName(key, second as String)
        }
        1.toByte() -> {
            val fragmentManager = first as FragmentManager
            val lifecycle = owner as ScreenLifecycle?
            if (lifecycle == null || (lifecycle as ScreenLifecycleRegistry).state >= ScreenState.RESUMED) {
                // Looking up by tag first keeps repeated calls from stacking a second fragment.
                // The episode argument is only cast and read when a new fragment has to be built.
                var fragment = fragmentManager.findFragmentByTag("FSP") as EpisodeFragment?
                if (fragment == null) {
                    val episode = second as Episode
                    fragment = EpisodeFragment()
                    fragment.arguments = Bundle().apply {
                        putString("BUNDLE_KEY_TITLE", episode.name)
                        putString("BUNDLE_KEY_DESCRIPTION", episode.parentTitle)
                        putString("BUNDLE_KEY_LOGO_URL", episode.getBestLogoUrl())
                        putParcelable("BUNDLE_KEY_MEDIA", episode)
                    }
                }
                // isAdded skips a fragment that is already attached, and showNow commits the
                // transaction synchronously.
                if (!fragment.isAdded) {
                    fragment.showNow(fragmentManager, "FSP")
                }
            }
        }
        2.toByte() -> {
            receiver as ScrollOffsetUpdater
            val key = first as NameKey
            val value = second as Long
            receiver.applyName(key, value)
        }
        3.toByte() -> {
            val scope = receiver as CoroutineScope
            val source = first as ObservedSource
            // The two launches run as sibling coroutines: one runs observe on the source while the
            // other has the observer follow the same source. Neither waits for the other.
            scope.launch { source.observe() }
            scope.launch { (second as SourceObserver).follow(source) }
        }
        4.toByte() -> {
            receiver as ItemStateData
            val service = first as MediaService
            val controller = service.notificationController
            val identifier = receiver.identifier
            val type = identifier.type
            // The when covers null and both MediaType values, so it needs no else branch.
            val iconRes = when (type) {
                null -> 2131231502
                MediaType.EPISODE -> 2131231287
                MediaType.STATION -> 2131231297
            }
            controller.iconRes = iconRes

            val session = second as PlayerSession
            Logging.root.debug("publishMediaButtonPreferences with data = %s", receiver)
            val mediaItem: MediaItem? = (session.player() as PlayerBase).currentMediaItem()
            // With no current media item the identifier stays null, and the check below treats
            // that as a match, so buttons are still published.
            val currentIdentifier = if (mediaItem != null) MediaKt.toMediaIdentifier(mediaItem) else null
            // only publish buttons for the item that is currently loaded in the player
            if (currentIdentifier == null || currentIdentifier == identifier) {
                val saved = receiver.isFavorite
                val buttons = if (identifier == null) {
                    emptyList()
                } else when (identifier.type!!) {
                    MediaType.EPISODE -> {
                        val progress = receiver.downloadProgress
                        buildList {
                            add(SeekAction.SEEK_BACK_15.toButton(service, identifier))
                            add(SeekAction.SEEK_FORWARD_30.toButton(service, identifier))
                            // A progress of null or 0 offers DOWNLOAD. Any other value below 100,
                            // for example 40, offers CANCEL_DOWNLOAD, and 100 or more offers
                            // REMOVE_DOWNLOAD.
                            add((if (progress != null && progress != 0) {
                                if (progress < 100) MediaAction.CANCEL_DOWNLOAD else MediaAction.REMOVE_DOWNLOAD
                            } else {
                                MediaAction.DOWNLOAD
                            }).toButton(service, identifier))
                            // The same isFavorite flag drives this bookmark toggle and the
                            // favorite toggle for stations.
                            add((if (saved) MediaAction.REMOVE_BOOKMARK else MediaAction.BOOKMARK).toButton(service, identifier))
                        }
                    }
                    MediaType.STATION -> {
                        listOf((if (saved) MediaAction.UNFAVORITE else MediaAction.FAVORITE).toButton(service, identifier))
                    }
                }
                Checks.notNull(buttons, "media button preferences must not be null")
                val sessionImpl = session.impl
                // The buttons are copied into a ButtonList and wrapped in a SessionTask with code
                // 5, which Handlers.postOrRun delivers on the session's application handler.
                val buttonList = ButtonList.copyOf(buttons)
                Handlers.postOrRun(sessionImpl.applicationHandler, SessionTask(sessionImpl, buttonList, 5))
            }
        }
        5.toByte() -> {
            val context = owner as Context
            val entries = first as List<*>
            val position = second as PagerPosition
            // currentIndex selects the entry under the pager, and the entry item's target is what
            // gets opened. An index outside entries throws IndexOutOfBoundsException.
            ContextActions.open(context, (entries[position.currentIndex()] as PagerEntry).item.target)
        }
        6.toByte() -> {
            val fragmentManager = first as FragmentManager
            val lifecycle = owner as ScreenLifecycle?
            if (lifecycle == null || (lifecycle as ScreenLifecycleRegistry).state >= ScreenState.RESUMED) {
                // This follows the same show-once pattern as kind 1, under its own tag and with
                // the podcast author as the description.
                var sheet = fragmentManager.findFragmentByTag("PODCAST_DETAIL") as PodcastBottomSheet?
                if (sheet == null) {
                    val podcast = second as Podcast
                    sheet = PodcastBottomSheet()
                    sheet.arguments = Bundle().apply {
                        putString("BUNDLE_KEY_TITLE", podcast.name)
                        putString("BUNDLE_KEY_DESCRIPTION", podcast.author)
                        putString("BUNDLE_KEY_LOGO_URL", podcast.getBestLogoUrl())
                        putParcelable("BUNDLE_KEY_PLAYABLE", podcast)
                    }
                }
                if (!sheet.isAdded) {
                    sheet.showNow(fragmentManager, "PODCAST_DETAIL")
                }
            }
        }
        7.toByte() -> {
            owner as BuildersCoroutine
            return try {
                // On success the branch returns Unit. If a RuntimeException is thrown, it is
                // reported and the listener's onFailure is called, which returns Unit with a
                // listener and null without one.
                owner.setUp(first as Context, second as AdTag)
                Unit
            } catch (e: RuntimeException) {
                ErrorHandler.report(e, null)
                owner.listener?.let {
                    it.onFailure()
                    Unit
                }
            }
        }
        8.toByte() -> {
            val fragmentManager = first as FragmentManager
            val lifecycle = owner as ScreenLifecycle?
            if (lifecycle == null || (lifecycle as ScreenLifecycleRegistry).state >= ScreenState.RESUMED) {
                var detailFragment = fragmentManager.findFragmentByTag("STATION_DETAIL") as StationDetailFragment?
                if (detailFragment == null) {
                    val station = second as Station
                    detailFragment = StationDetailFragment()
                    detailFragment.arguments = Bundle().apply {
                        putString("BUNDLE_KEY_TITLE", station.name)
                        // The station sheet uses the X1200 logo and receives a MediaIdentifier
                        // built from the station's identifier rather than the station object.
                        putString("BUNDLE_KEY_LOGO_URL", station.getBestLogoUrl(LogoResolution.X1200))
                        putParcelable("BUNDLE_KEY_MEDIA_IDENTIFIER", MediaIdentifier.fromPlayable(station.identifier))
                    }
                }
                if (!detailFragment.isAdded) {
                    detailFragment.showNow(fragmentManager, "STATION_DETAIL")
                }
            }
        }
        9.toByte() -> {
            // Kind 9 and the else branch both pass two strings to a RequestHandler. Here the owner
            // is the handler itself, while the else branch reaches it through the processor
            // config.
            return (owner as RequestHandler).handle(first as String, second as String)
        }
        10.toByte() -> {
            val itemId = receiver as String
            val dataSource = (first as EpisodeRepository).dataSource
            val set = CollectionHelpers.toSet(second as List<*>)
            val dataSourceImpl = dataSource as EpisodeDataSourceImpl
            Logging.root.debug("refreshRecentEpisodesByItemIds called with itemIds = %s", set)
            // The filter limits the sync to episodes. The receiver string is passed to the task
            // alongside the id set.
            val filter = ItemsFilter(TypeFilter(MediaType.EPISODE), null, null)
            FavoritesSyncTask(dataSourceImpl, itemId, set, filter).execute()
        }
        else -> {
            val processor = owner as PayloadProcessor
            val s = first as String
            val s1 = second as String
            return (processor.config.handler as RequestHandler).handle(s, s1)
        }
    }
    // Branches without their own return end here with Unit.
    return Unit
}
