package de.calteto.android.data.media

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.LogoResolution
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.getBestLogoUrl

import java.util.concurrent.TimeUnit

import unnamed.hc6
import unnamed.hha

/**
 * Number of seconds that are set as an infinite or non-determinable duration
 */
const val DURATION_INFINITE: Int = -1

/**
 * These are bundle keys shared with other components, so their string values must stay stable.
 */
const val BUNDLE_KEY_IS_ICY_UPDATE = "de.calteto.android.IS_ICY_UPDATE"
const val BUNDLE_KEY_ICY_TIMESTAMP = "de.calteto.android.ICY_TIMESTAMP"

/**
 * Provides the build methods to convert data models to and from media session objects
 * ([MediaMetadataCompat], [MediaDescriptionCompat] and [MediaSessionCompat.QueueItem]).
 */
object MediaBuilderCore
{
    /**
     * Converts a Episode into a [MediaMetadataCompat] object
     *
     * @param episode the object to get converted
     * @param isAdAllowed True if ads should be allowed for this playable, false otherwise.
     * @return the converted [MediaMetadataCompat]
     */
    @JvmStatic
    fun toEpisodeDescription(episode: Episode, isAdAllowed: Boolean): MediaMetadataCompat =
            toMedia(mediaId = episode.mediaIdentifier,
                    // URL
                    mediaUrl = episode.url,
                    // TITLE
                    title = episode.parentTitle,
                    // SUBTITLE
                    subtitle = episode.name,
                    // INFO (Description of Episode)
                    description = episode.description,
                    siblingId = null,
                    adParams = null,
                    iconUri630 = episode.getBestLogoUrl(LogoResolution.X630)?.let { Uri.parse(it) },
                    iconUriDefault = episode.getBestLogoUrl(LogoResolution.X2160)?.let { Uri.parse(it) },
                    isDownloaded = episode.isFullyDownloaded,
                    isFavorite = false,         // episodes can't be favorites
                    durationSeconds = episode.duration ?: DURATION_INFINITE,
                    isAdAllowed = isAdAllowed,
                    isUserAgentBlocked = false
            )

    /**
     * Converts a Station into a [MediaMetadataCompat] object
     *
     * @param station the object to get converted
     * @param setSubtitleBlank True if the subtitle should be blank. Defaults to false
     * @param isAdAllowed True if ads should be allowed for this playable, false otherwise. Defaults to true.
     * @return the converted [MediaMetadataCompat]
     */
    @JvmStatic
    fun toStationDescription(station: Station,
                             isAdAllowed: Boolean = true,
                             setSubtitleBlank: Boolean = false
    ): MediaMetadataCompat =
            toMedia(mediaId = station.mediaIdentifier,
                    // URL
                    mediaUrl = station.streams?.takeIf { it.isNotEmpty() }?.get(0)?.url,
                    // TITLE
                    title = station.name,
                    // SUBTITLE
                    subtitle = when (setSubtitleBlank)
                    {
                        // With setSubtitleBlank set, the subtitle is an empty string rather than
                        // null, so the key is still written.
                        true -> ""
                        // A missing playableInfo also becomes an empty subtitle here, while the
                        // description below keeps the null.
                        false -> station.playableInfo ?: ""
                    },
                    // INFO
                    description = station.playableInfo,
                    adParams = station.adParams,
                    iconUri630 = station.getBestLogoUrl(LogoResolution.X630)?.let { Uri.parse(it) },
                    iconUriDefault = station.getBestLogoUrl(LogoResolution.X2160)?.let { Uri.parse(it) },
                    isDownloaded = false,       // stations can't be downloaded
                    isFavorite = station.isFavorite,
                    durationSeconds = DURATION_INFINITE,
                    isAdAllowed = isAdAllowed,
                    isUserAgentBlocked = station.isUserAgentBlocked
            )

    /**
     * Converts a [MediaData] into a [MediaDescriptionCompat] object
     *
     * @param mediaData The media data to be converted
     * @return the converted description object
     */
    fun toMedia(mediaData: MediaData): MediaDescriptionCompat =
            toMedia(mediaId = mediaData.mediaId,
                    // URL
                    mediaUrl = mediaData.mediaUrl,
                    // TITLE
                    title = mediaData.title,
                    // SUBTITLE
                    subtitle = mediaData.subtitle,
                    // INFO
                    description = mediaData.description,
                    siblingId = mediaData.siblingId,
                    adParams = mediaData.adParams,
                    iconUri630 = mediaData.iconUri630,
                    iconUriDefault = mediaData.iconUriDefault,
                    isDownloaded = mediaData.isDownloaded,
                    isFavorite = mediaData.isFavorite,
                    durationSeconds = mediaData.durationSeconds,
                    isAdAllowed = mediaData.isAdAllowed,
                    isUserAgentBlocked = mediaData.isUserAgentBlocked
            ).description


    /**
     * Converts a [MediaDescriptionCompat] into a [MediaData] object
     *
     * @param mediaItem The description to be converted into a [MediaData]
     * @return the converted [MediaData] object
     */
    fun fromMedia(mediaItem: MediaDescriptionCompat): MediaData
    {
        // Throws IllegalStateException when the description has no extras, as every typed field
        // below is read from them.
        val mediaExtras = checkNotNull(mediaItem.extras)
        return MediaData(
                mediaId = MediaIdentifier.b(checkNotNull(mediaItem.mediaId)),
                // URL
                mediaUrl = mediaItem.mediaUri?.let { it.toString() },
                // TITLE
                title = mediaItem.title?.let { it as String },
                // SUBTITLE
                subtitle = mediaItem.subtitle?.let { it as String },
                // INFO
                description = mediaItem.description?.let { it as String },
                siblingId = mediaExtras.getString("siblingId"),
                iconUri630 = mediaExtras.getString("iconUri630")?.let { Uri.parse(it) },
                iconUriDefault = mediaItem.iconUri,
                adParams = mediaExtras.getString("adParams"),
                isDownloaded = mediaExtras
                        .getLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS)
                        .let {
                            // Any status other than STATUS_DOWNLOADED, including a missing key
                            // that reads as 0, counts as not downloaded.
                            it == MediaDescriptionCompat.STATUS_DOWNLOADED
                        },
                isFavorite = mediaExtras.getBoolean("favorite"),
                durationSeconds = mediaExtras
                        .getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                        .let {
                            when
                            {
                                // Milliseconds are truncated to whole seconds, so 90500 ms gives
                                // 90. Zero, -1 or a missing key all map to DURATION_INFINITE.
                                it > 0 -> TimeUnit.MILLISECONDS.toSeconds(it).toInt()
                                else -> DURATION_INFINITE
                            }
                        },
                isAdAllowed = mediaExtras.getBoolean("adAllowed"),
                isUserAgentBlocked = mediaExtras.getBoolean("isUserAgentBlocked")
        )
    }

    /**
     * Converts a List of [QueueData] objects into [QueueItem] objects
     *
     * @param queueData The list of [QueueData] objects to be converted into [QueueItem]s
     * @return the list of converted [QueueItem] objects
     */
    fun fromData(queueData: List<QueueData>): List<MediaSessionCompat.QueueItem> =
            queueData
                    // filter out entries without media data
                    .filter { it.mediaData != null }
                    .map {
                        // The preceding filter guarantees mediaData is non-null, so the !! cannot
                        // throw here.
                        MediaSessionCompat.QueueItem(
                                toMedia(it.mediaData!!),
                                it.queueId
                        )
                    }

    /**
     * Converts a List of [QueueItem] objects into [QueueData] objects
     *
     * @param mediaItems The list of [QueueItem] objects to be converted into [QueueData]s
     * @return the list of converted [QueueData] objects
     */
    fun toData(mediaItems: List<MediaSessionCompat.QueueItem>): List<QueueData> =
            mediaItems.map {
                // fromMedia throws if an item lacks extras or a media id, which aborts the whole
                // list conversion.
                QueueData(
                        fromMedia(it.description),
                        it.queueId
                )
            }

    /**
     * Constructs a [MediaMetadataCompat] with all its properties
     *
     * @param mediaId                   The unique identifier for this piece of media needed for playback
     * @param mediaUrl                  The URL of this media item needed for playback
     * @param title                     The title of this media meant for display
     * @param subtitle                  The subtitle of this media meant for display
     * @param description               The description of this media meant for display
     * @param adParams                  the ad params needed for ad insertions
     * @param iconUri630                The icon url in 630x630 pixels
     * @param iconUriDefault            The icon url in 2160x2160 pixels
     * @param siblingId                 used to be able to get a reference to the sibling
     * @param isDownloaded              Flag indicating whether this media is downloaded
     * @param isFavorite                Flag indicating whether this media is a favorite
     * @param durationSeconds           The total duration in seconds of this media
     * @param isAdAllowed               Flag indicating whether ads are allowed
     * @param isUserAgentBlocked        Flag indicating whether the UA is blocked
     * @return the [MediaMetadataCompat] object
     */
    fun toMedia(
            mediaId: MediaIdentifier,                   // MEDIA_ID
            mediaUrl: String? = null,                   // MEDIA_URI
            title: String? = null,                      // TITLE and DISPLAY_TITLE
            subtitle: String? = null,                   // DISPLAY_SUBTITLE
            description: String? = null,                // DISPLAY_DESCRIPTION
            siblingId: String? = null,                  // custom entry
            iconUri630: Uri? = null,                    // custom entry
            iconUriDefault: Uri? = null,
            adParams: String? = null,                   // custom entry
            isDownloaded: Boolean = false,
            isFavorite: Boolean = false,
            durationSeconds: Int,   // duration in seconds
            isAdAllowed: Boolean = false,
            isUserAgentBlocked: Boolean = false
    ): MediaMetadataCompat
    {
        // This logs the full unique id and the sibling for tracing conversions.
        hha.a.k("toMedia for id = [%s] with sibling = [%s]",
                mediaId.toFullUniqueId(),
                siblingId)
        val metadata = MediaMetadataCompat.Builder().apply {
            // metadata properties
            this.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId.toFullUniqueId())
            this.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaUrl)

            this.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
            this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
            this.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, when
            {
                // Any negative duration is stored as -1. Otherwise seconds become milliseconds,
                // for example 90 gives 90000. A duration of 0 stays 0 here, but becomes -1 in the
                // extras below.
                durationSeconds < 0 -> DURATION_INFINITE.toLong()
                else -> TimeUnit.SECONDS.toMillis(durationSeconds.toLong())
            })
            // custom key entries
            this.putString("siblingId", siblingId)
            this.putString("adParams", adParams)
            // In the metadata, endless and adAllowed are stored as the strings "true" or "false".
            // fromMedia reads the typed booleans from the extras instead.
            this.putString("endless", "${mediaId.type == hc6.STATION}")
            this.putString("iconUri630", iconUri630?.toString())
            this.putString("adAllowed", "$isAdAllowed")
            // This stores the flag as 1 or 0 in the metadata. The boolean form for fromMedia is
            // put into the extras.
            this.putLong("isUserAgentBlocked", if (isUserAgentBlocked) 1L else 0L)
            // The download status is also repeated in the extras, where fromMedia reads it.
            this.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                    if (isDownloaded) MediaDescriptionCompat.STATUS_DOWNLOADED
                    else MediaDescriptionCompat.STATUS_NOT_DOWNLOADED)

            // artwork URIs taken from the default icon
            iconUriDefault?.toString()?.also {
                // The same default icon fills all three artwork keys. When iconUriDefault is null,
                // none of them are set.
                this.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, it)
                this.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, it)
                this.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, it)
            }
        }.build()

        // bundle extras
        metadata.description.extras?.apply {
            // These typed extras are what fromMedia reads back, so each key and type here must
            // match the getters there.
            this.putBoolean("adAllowed", isAdAllowed)
            this.putBoolean("isUserAgentBlocked", isUserAgentBlocked)
            this.putString("adParams", adParams)
            this.putBoolean("favorite", isFavorite)
            this.putBoolean("endless", mediaId.type == hc6.STATION)
            // Only positive durations are converted, so 0 and negative values are stored as -1.
            // fromMedia turns -1 back into DURATION_INFINITE.
            this.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, when (durationSeconds)
            {
                in 1..Int.MAX_VALUE -> TimeUnit.SECONDS.toMillis(durationSeconds.toLong())
                else -> DURATION_INFINITE.toLong()
            })
            // A null siblingId or iconUri630 is stored as null and read back as null.
            this.putString("siblingId", siblingId)
            this.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                    if (isDownloaded) MediaDescriptionCompat.STATUS_DOWNLOADED
                    else MediaDescriptionCompat.STATUS_NOT_DOWNLOADED)

            // The 630 icon is kept only in the extras. The default icon reaches fromMedia through
            // the description iconUri.
            this.putString("iconUri630", iconUri630?.toString())
        }
        // This returns the metadata. The extras were changed in place on its description rather
        // than rebuilt.
        return metadata
    }
}
