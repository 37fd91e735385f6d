package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.LogoResolution
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.Streamable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Reads the app's identity of a player item: a MediaItem's mediaId is the full unique id of its
 * MediaIdentifier ("slug#TYPE", MediaIdentifier.toFullUniqueId). The app's extras travel in the
 * metadata extras under the names the cast converter (CastQueueItemConverter) uses: "iconUri630",
 * "adParams", "adAllowed", "isUserAgentBlocked", "duration" (ms) and "originalUrl".
 */
object MediaItemUtils {

    /** The item's MediaIdentifier, null when its mediaId is not a full unique id. */
    @JvmStatic
    fun getIdentifier(item: MediaItem): MediaIdentifier? = MediaIdentifier.fromUnknownId(item.mediaId)

    @JvmStatic
    fun getMediaType(item: MediaItem): MediaType? = getIdentifier(item)?.type

    /** Whether ads may be played with the item (its metadata extra "adAllowed"; false when absent). */
    @JvmStatic
    fun isAdAllowed(item: MediaItem): Boolean = item.mediaMetadata.extras?.getBoolean("adAllowed", false) ?: false

    /** The item's length, null when unknown (a live stream). */
    @JvmStatic
    @JvmName("getDuration")
    fun getDuration(item: MediaItem): Duration? =
        item.mediaMetadata.extras?.takeIf { it.containsKey("duration") }?.getLong("duration")?.milliseconds

    /** The stream URL before any redirect or rewrite, when the item keeps one. */
    @JvmStatic
    fun getOriginalUrl(item: MediaItem): Uri? = item.mediaMetadata.extras?.getString("originalUrl")?.let { Uri.parse(it) }

    /** Builds a player item from its parts (the reverse of CastQueueItemConverter's item JSON). */
    @JvmStatic
    @JvmName("buildMediaItem")
    fun buildMediaItem(
        identifier: MediaIdentifier,
        uri: String,
        originalUrl: String?,
        title: String?,
        subtitle: String?,
        description: String?,
        iconUri: Uri?,
        artworkUri: Uri?,
        adParams: String?,
        duration: Duration?,
        adAllowed: Boolean?,
        userAgentBlocked: Boolean?,
        artist: String?,
        mimeType: String?,
        drmConfiguration: MediaItem.DrmConfiguration?,
        liveConfiguration: MediaItem.LiveConfiguration?
    ): MediaItem {
        val extras = Bundle()
        extras.putString("iconUri630", iconUri?.toString())
        extras.putString("adParams", adParams)
        extras.putBoolean("adAllowed", adAllowed ?: false)
        extras.putBoolean("isUserAgentBlocked", userAgentBlocked ?: false)
        if (duration != null) {
            extras.putLong("duration", duration.inWholeMilliseconds)
        }
        extras.putString("originalUrl", originalUrl)
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setArtist(artist)
            .setArtworkUri(artworkUri)
            .setExtras(extras)
            .build()
        val builder = MediaItem.Builder()
            .setMediaId(identifier.toFullUniqueId())
            .setUri(uri)
            .setMimeType(mimeType)
            .setDrmConfiguration(drmConfiguration)
            .setMediaMetadata(metadata)
        if (liveConfiguration != null) {
            builder.setLiveConfiguration(liveConfiguration)
        }
        return builder.build()
    }

    /**
     * The player item of a station or an episode: its first stream, name, logos (the 630 px one as
     * icon, the largest as artwork), and for a station its ad parameters and user-agent block, for an
     * episode its podcast title and length. forAutomotive (EpisodeFragment2 names it `auto`): the
     * tree does not show what it changes; every caller passes false and nothing reads it here.
     */
    @JvmStatic
    fun toMediaItem(streamable: Streamable, adAllowed: Boolean, forAutomotive: Boolean): MediaItem {
        val stream = streamable.streams.firstOrNull()
        val logos = streamable.logoUrls.filter { it.second != null }
        val icon = logos.firstOrNull { it.first == LogoResolution.X630 }?.second
        val artwork = logos.minByOrNull { it.first.priority }?.second
        val station = streamable as? Station
        val episode = streamable as? Episode
        return buildMediaItem(
            streamable.mediaIdentifier,
            stream ?: "",
            stream,
            streamable.name,
            episode?.parentTitle,
            station?.description ?: episode?.description,
            icon?.let { Uri.parse(it) },
            artwork?.let { Uri.parse(it) },
            station?.adParams,
            episode?.duration,
            adAllowed,
            station?.userAgentBlocked != null,
            episode?.parentTitle,
            null,
            null,
            null
        )
    }

    /** Short text for logs: the mediaId and the title. */
    @JvmStatic
    fun describe(item: MediaItem): String = "MediaItem(mediaId=${item.mediaId}, title=${item.mediaMetadata.title})"
}
