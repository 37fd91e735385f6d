/*
 * Station wraps a required core record plus optional detail, user, favorite, recent,
 * user-agent-blocked and tag data, and exposes them through Playable and Streamable properties
 * that mostly read from core or detail, giving null or an empty list when the optional part is
 * absent. writeToParcel and Creator.createFromParcel must stay in lockstep: core comes first with
 * no flag, each optional part follows behind an int flag of 0 or 1, and the two tag lists come
 * last as flag, size and elements. Identity checks use only the id, while equalsExcludingUserData
 * compares core and detail.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType

import unnamed.TemplateType
import kotlin.time.Instant

/**
 * tags and tagRelations are private and reach callers only as the filtered genreTags and
 * topicTags.
 */
data class Station(
    val core: StationCoreData,
    val detail: StationDetailData? = null,
    override val user: StationUserData? = null,
    override val favorite: StationFavoriteUserData? = null,
    override val recent: StationRecentUserData? = null,
    val userAgentBlocked: StationUserAgentBlockedData? = null,
    private val tags: List<Tag>? = null,
    private val tagRelations: List<StationTagRelation>? = null
) : Playable, Streamable {

    override val id: String
        get() = core.id

    override val name: String?
        get() = core.name

    val adParams: String?
        get() = core.adParams

    override val homepageUrl: String?
        get() {
            return detail?.homepageUrl
        }

    override val families: List<String>?
        get() {
            return detail?.families
        }

    override val aliases: List<String>
        get() = detail?.aliases ?: emptyList()


    /**
     * Entries run from the largest resolution to the smallest, and a pair is kept even when its
     * URL is null, so the list always holds seven pairs.
     */
    override val logoUrls: List<Pair<LogoResolution, String?>>
        get() = listOf<Pair<LogoResolution, String?>>(
            Pair(LogoResolution.X2160, core.logo2160x2160),
            Pair(LogoResolution.X1200, core.logo1200x1200),
            Pair(LogoResolution.X630, core.logo630x630),
            Pair(LogoResolution.X300, core.logo300x300),
            Pair(LogoResolution.X175, core.logo175x175),
            Pair(LogoResolution.X100, core.logo100x100),
            Pair(LogoResolution.X44, core.logo44x44)
        )

    val genres: List<String>?
        get() = core.genres

    override val description: String?
        get() = detail?.description

    val topics: List<String>?
        get() = core.topics

    override val languages: List<String>?
        get() = detail?.languages

    val city: String?
        get() = core.city

    val country: String?
        get() = core.country

    override val streams: List<String>
        get() = core.streams ?: emptyList()

    override fun getType(): PlayableType
        = PlayableType.STATION

    override val identifier: PlayableIdentifier
        get() = PlayableIdentifier(core.id, PlayableType.STATION)

    override val mediaIdentifier: MediaIdentifier
        get() = MediaIdentifier(core.id, MediaType.STATION)

    override val templateType: TemplateType
        get() = TemplateType.STATION

    override val strikingColors: StrikingColors
        get() = StrikingColors(core.strikingColor1, core.strikingColor2)

    /**
     * The qualified super call picks the Playable default implementation.
     */
    override fun isFavorite(): Boolean
        = super<Playable>.isFavorite()

    override val playableInfo: String?
        get() = user?.playableInfo

    override val lastListenedAt: Instant?
        get() = recent?.lastListenedAt

    /**
     * Sorting and filtering run anew on every read, so callers in loops should keep the result
     * rather than read it repeatedly.
     */
    val genreTags: List<Tag>
        get() = getSortedTags(tagRelations, tags).filter { it.type == TagType.STATION_GENRE }

    val topicTags: List<Tag>
        get() = getSortedTags(tagRelations, tags).filter { it.type == TagType.STATION_TOPIC }

    val isBlocked: Boolean
        get() = core.isBlocked

    /**
     * Blocking is signalled only by the record being present; its contents are not checked.
     */
    val isUserAgentBlocked: Boolean
        get() = userAgentBlocked != null

    fun hasValidStreams(): Boolean = core.hasValidStreams

    override fun hasPlayInteraction(): Boolean = super.hasPlayInteraction()

    /**
     * Matching on id alone lets a list treat a station whose user data changed as the same item.
     */
    override fun isSame(other: UiListItem?): Boolean {
        return other is Station && id == other.id
    }

    /**
     * The data-class equality check is a shortcut; otherwise user, favorite, recent,
     * userAgentBlocked, tags and tagRelations are all ignored.
     */
    override fun equalsExcludingUserData(other: DecoratedItem?): Boolean {
        return if (this == other) {
            true
        } else if (other !is Station) {
            false
        } else {
            core == other.core && detail == other.detail
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any change to the order of writes here must be mirrored in Creator.createFromParcel, or
        // every later read is shifted.
        with(dest) {
            core.writeToParcel(this, flags)
            if (detail == null) writeInt(0)
            else {
                writeInt(1)
                detail.writeToParcel(this, flags)
            }
            if (user == null) writeInt(0)
            else {
                writeInt(1)
                user.writeToParcel(this, flags)
            }
            if (favorite == null) writeInt(0)
            else {
                writeInt(1)
                favorite.writeToParcel(this, flags)
            }
            if (recent == null) writeInt(0)
            else {
                writeInt(1)
                recent.writeToParcel(this, flags)
            }
            if (userAgentBlocked == null) writeInt(0)
            else {
                writeInt(1)
                userAgentBlocked.writeToParcel(this, flags)
            }
            // Lists are written as a presence flag, then the size, then the elements
            if (tags == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(tags.size)
                for (tag in tags) {
                    // Tags go through writeParcelable, which also records the class, whereas
                    // relations below are written raw; the reader uses readParcelable and
                    // StationTagRelation.CREATOR to match.
                    writeParcelable(tag, flags)
                }
            }
            if (tagRelations == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(tagRelations.size)
                for (tagRelation in tagRelations) {
                    tagRelation.writeToParcel(this, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<Station> {
        override fun createFromParcel(parcel: Parcel): Station {
            // Core is read without a flag because it is always written.
            val core = StationCoreData.CREATOR.createFromParcel(parcel)
            val detail = if (parcel.readInt() == 0) null else StationDetailData.CREATOR.createFromParcel(parcel)
            val user = if (parcel.readInt() == 0) null else StationUserData.CREATOR.createFromParcel(parcel)
            val favorite = if (parcel.readInt() == 0) null else StationFavoriteUserData.CREATOR.createFromParcel(
                parcel
            )
            val recent = if (parcel.readInt() == 0) null else StationRecentUserData.CREATOR.createFromParcel(parcel)
            val userAgentBlocked = if (parcel.readInt() == 0) null else StationUserAgentBlockedData.CREATOR.createFromParcel(
                parcel
            )
            // For a stream holding flag 1 then size 2, two Tag objects are read; flag 0 gives
            // null, which differs from an empty list.
            val tags: ArrayList<Tag>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Tag>(size)
                repeat(size) {
                    // The Tag class loader lets readParcelable resolve the class name written by
                    // writeParcelable.
                    list.add(parcel.readParcelable<Tag>(Tag::class.java.classLoader)!!)
                }
                list
            }
            val tagRelations: ArrayList<StationTagRelation>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<StationTagRelation>(size)
                repeat(size) {
                    list.add(StationTagRelation.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return Station(core, detail, user, favorite, recent, userAgentBlocked, tags, tagRelations)
        }

        /**
         * The array is filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Station?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Station> = Creator()
    }
}
