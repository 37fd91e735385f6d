/*
 * Wraps an episode's core, per-user and external data and exposes them through the decorated-item,
 * streaming and download interfaces. Core data supplies identity, title, logos, colors and the
 * single stream URL, while user data supplies download and playback state, with defaults when it
 * is absent. The newness check combines both with the publish date. Parceling writes core, then
 * user, then external, with each optional part behind an int presence flag.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.models.LogoResolution.X100
import de.calteto.android.domain.models.LogoResolution.X1200
import de.calteto.android.domain.models.LogoResolution.X175
import de.calteto.android.domain.models.LogoResolution.X2160
import de.calteto.android.domain.models.LogoResolution.X300
import de.calteto.android.domain.models.LogoResolution.X44
import de.calteto.android.domain.models.LogoResolution.X630

import episode.episodeIsNew

import template.TemplateType

data class Episode constructor(
    val core: EpisodeCoreData,
    val user: EpisodeUserData? = null,
    val external: EpisodeExternalData? = null,
) : DecoratedItem, Parcelable, Streamable, Downloadable {

    // Core Data
    val description: String get() = core.description
    fun getDuration(): Int? = core.duration
    val parentId: String get() = core.parentId
    val parentTitle: String get() = core.parentTitle
    fun getPublishDate(): Long? = core.publishDate
    val url: String get() = core.url


    // Decorator interface
    override val id: String get() = core.id
    override fun getName(): String? = core.title
    /**
     * Listed largest first, but getBestLogoUrl re-sorts by priority, so its result does not depend
     * on this order.
     */
    override val logoUrls: List<Pair<LogoResolution, String?>>
        get() = with(core) {
            listOf(
                X2160 to logo2160x2160,
                X1200 to logo1200x1200,
                X630 to logo630x630,
                X300 to logo300x300,
                X175 to logo175x175,
                X100 to logo100x100,
                X44 to logo44x44
            )
        }
    override val strikingColors: StrikingColors
        get() = StrikingColors(core.strikingColor1, core.strikingColor2)

    override val userData: EpisodeUserData? get() = user


    // Streamable interface
    override fun getStreams(): List<Stream> = listOf(Stream(url))


    // Download state
    val downloadProgress: Int? get() = user?.downloadProgress
    fun isDownloadRequested(): Boolean? = user?.downloadRequested
    fun isDownloadDone(): Boolean? = user?.downloadDone
    /**
     * Only a progress of exactly 100 counts, so missing user data or a null progress gives false.
     */
    fun isFullyDownloaded(): Boolean = downloadProgress == 100

    override val templateType: TemplateType
        get() = TemplateType.EPISODE

    override val mediaIdentifier: MediaIdentifier
        get() = MediaIdentifier(core.id, MediaType.EPISODE)

    /**
     * Missing user data counts as neither seen nor started, and a missing publish date is passed
     * on as 0.
     */
    fun isNewForUser(): Boolean {
        val detailSeen = user?.detailSeen == true
        val startSeen = (user?.startedTime ?: 0L) > 0L
        return episodeIsNew(detailSeen, startSeen, core.publishDate ?: 0L)
    }

    // Playback information
    override fun getStartedTime(): Long? = user?.startedTime
    /**
     * Without user data, speed defaults to 1 and playback progress to 0.
     */
    fun getSpeed(): Float = user?.speed ?: 1f
    fun getPlaybackProgress(): Long = user?.playbackProgress ?: 0L

    // Comparative interface
    override fun isSame(other: UiListItem?): Boolean = id == other?.id
    /**
     * Data-class equality also compares user data, so it only serves as a shortcut. Otherwise two
     * episodes match when their core and external data are equal, whatever their user data.
     */
    override fun equalsExcludingUserData(other: DecoratedItem): Boolean {
        when {
            this == other -> return true
            other !is Episode -> return false
            else -> return core == other.core && external == other.external
        }
    }

    // Parcelable interface
    override fun describeContents(): Int = 0

    /**
     * Each optional part is preceded by a flag: 0 for null, or 1 followed by its data.
     * createFromParcel must read the parts in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        core.writeToParcel(parcel, flags)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        if (external == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            external.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Episode> {
        /**
         * Kotlin evaluates the arguments in written order, so core is read before the user flag
         * and then the external flag, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Episode(
            core = EpisodeCoreData.CREATOR.createFromParcel(parcel),
            user = if (parcel.readInt() == 0) null else EpisodeUserData.CREATOR.createFromParcel(
                parcel
            ),
            external = if (parcel.readInt() == 0) null else EpisodeExternalData.CREATOR.createFromParcel(
                parcel
            ),
        )

        override fun newArray(size: Int): Array<Episode?> = arrayOfNulls(size)
    }
}
