/*
 * Combines an episode's required core catalog data with optional user, external, bookmark and
 * recent-playback records, and serves them through the Downloadable, Streamable, Bookmarkable and
 * Sponsorable contracts. Most properties forward to core or to one optional record, falling back
 * to null, false or a default when that record is absent. Newness and finished state are derived
 * from publish time, seen and listened flags, position, duration and speed. Parcel writing puts
 * core first, then four presence-flagged optional parts, and Creator reads them back in that
 * order.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import unnamed.TemplateType
import kotlin.time.Instant
import unnamed.computeTimeLeft

/**
 * Only core is required; every other record may be null, and the getters below handle its absence
 * instead of failing.
 */
data class Episode(
    val core: EpisodeCoreData,
    override val user: EpisodeUserData? = null,
    @get:JvmName("getExternal") val external: EpisodeExternalData? = null,
    override val bookmark: EpisodeBookmarkUserData? = null,
    override val recent: EpisodeRecentUserData? = null
) : Downloadable, Streamable, Bookmarkable, Sponsorable {

    override val id: String
        get() = core.id

    val parentId: String?
        get() = core.parentId

    val parentTitle: String?
        get() = core.parentTitle

    /**
     * Ordered from largest to smallest resolution; every slot is kept even when its URL is null,
     * so callers have to skip null values.
     */
    override val logoUrls: List<Pair<LogoResolution, String?>>
        get() {
            return listOf(
                LogoResolution.X2160 to core.logo2160x2160,
                LogoResolution.X1200 to core.logo1200x1200,
                LogoResolution.X630 to core.logo630x630,
                LogoResolution.X300 to core.logo300x300,
                LogoResolution.X175 to core.logo175x175,
                LogoResolution.X100 to core.logo100x100,
                LogoResolution.X44 to core.logo44x44
            )
        }

    val publishDate: Long?
        get() = core.publishDate

    val description: String?
        get() = core.description

    val duration: Duration?
        get() = core.duration

    /**
     * Takes the implementation supplied by Streamable rather than reading recent directly.
     */
    override val lastListenedAt: Instant?
        get() = super<Streamable>.lastListenedAt

    /**
     * New means not seen in detail, never listened to, and published no earlier than seven days
     * (604,800 seconds) before now in epoch seconds. A missing publishDate becomes 0, which is
     * below that limit, so it is never new. Example: now = 1,000,000 gives a limit of 395,200, so
     * a publish time of 400,000 qualifies.
     */
    fun isNewForUser(): Boolean {
        val seen = user?.detailSeen == true
        val opened = recent?.lastListenedAt != null
        val published = publishDate ?: 0L
        val now = System.currentTimeMillis() / 1_000
        val sevenDaysAgo = now - 24 * 60 * 60 * 7

        return !seen && !opened && published >= sevenDaysAgo
    }

    /**
     * Holds at most one entry: the core URL when present, otherwise empty.
     */
    override val streams: List<String>
        get() {
            val lastKnownUrl = core.url
            return if (lastKnownUrl != null) {
                listOf(lastKnownUrl)
            } else {
                emptyList()
            }
        }

    override val mediaIdentifier: MediaIdentifier
        get() = MediaIdentifier(core.id, MediaType.EPISODE)

    override val templateType: TemplateType
        get() = TemplateType.EPISODE

    val playbackPosition: Duration?
        get() = recent?.playbackProgress

    // Finished when marked done, played to the end, or less than a second remains at the current speed
    fun isFinished(): Boolean {
        val done = recent?.playbackDone == true
        // A position at or past the duration counts as finished even before any time-left check.
        val crossedLimit = playbackPosition != null && duration != null && playbackPosition!! >= duration!!
        // computeTimeLeft is only called when both values exist; otherwise the value stays null,
        // which later yields false.
        val timeLeftToDuration = if (duration != null && playbackPosition != null) computeTimeLeft(
            speed,
            duration!!,
            playbackPosition!!
        ) else null

        // The result is compared with 1.seconds in whole milliseconds, which is 1000.
        val almostFinishedCriterion = timeLeftToDuration?.let { s -> s < 1.seconds.inWholeMilliseconds }
            ?: false

        return done || crossedLimit || almostFinishedCriterion
    }

    val isPlaybackDone: Boolean
        get() = recent?.playbackDone == true

    /**
     * Only an exact progress of 100 counts; null or any other value gives false.
     */
    val isFullyDownloaded: Boolean
        get() = user?.downloadProgress == 100

    val downloadProgress: Int?
        get() = user?.downloadProgress

    val isDownloadRequested: Boolean?
        get() = user?.downloadRequested

    /**
     * Falls back to normal speed 1 when there is no user record or no speed in it.
     */
    val speed: Float
        get() = user?.speed ?: 1f

    override val name: String
        get() = core.title

    override val strikingColors: StrikingColors
        get() = StrikingColors(
            core.strikingColor1,
            core.strikingColor2
        )

    override fun hasPlayInteraction(): Boolean {
        return super<Sponsorable>.hasPlayInteraction()
    }

    /**
     * List identity: two episodes match on id alone even if their data differs, and non-episodes
     * never match.
     */
    override fun isSame(other: UiListItem?): Boolean {
        if (other !is Episode) return false

        return id == other.id
    }

    /**
     * Compares all five parts, and hashCode combines the same five, so equal episodes hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Episode) return false

        if (core != other.core) return false
        if (user != other.user) return false
        if (external != other.external) return false
        if (bookmark != other.bookmark) return false
        if (recent != other.recent) return false

        return true
    }

    /**
     * Ignores user, bookmark and recent, so episodes that differ only in playback or bookmark
     * state are equal here.
     */
    override fun equalsExcludingUserData(other: DecoratedItem?): Boolean {
        return when {
            equals(other) -> true
            other !is Episode -> false
            core != other.core -> false
            external != other.external -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = core.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (external?.hashCode() ?: 0)
        result = 31 * result + (bookmark?.hashCode() ?: 0)
        result = 31 * result + (recent?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads in the order writeToParcel writes: core, then user, external, bookmark and recent,
     * each behind a flag where 0 means null.
     */
    class Creator : Parcelable.Creator<Episode> {
        override fun createFromParcel(parcel: Parcel): Episode {
            return Episode(
                core = EpisodeCoreData.CREATOR.createFromParcel(parcel),
                user = if (parcel.readInt() == 0) null else EpisodeUserData.CREATOR.createFromParcel(
                    parcel
                ),
                external = if (parcel.readInt() == 0) null else EpisodeExternalData.CREATOR.createFromParcel(
                    parcel
                ),
                bookmark = if (parcel.readInt() == 0) null else EpisodeBookmarkUserData.CREATOR.createFromParcel(
                    parcel
                ),
                recent = if (parcel.readInt() == 0) null else EpisodeRecentUserData.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = Creator()
    }

    /**
     * A flag of 0 or 1 comes before each optional part; changing this order breaks Creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        core.writeToParcel(parcel, flags)

        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }

        if (external == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            external!!.writeToParcel(parcel, flags)
        }

        if (bookmark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bookmark!!.writeToParcel(parcel, flags)
        }

        if (recent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recent!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
