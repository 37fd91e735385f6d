/*
 * Models a radio station as a playable, streamable item built from a required core record plus
 * optional detail, user and tag data. Most properties forward to core or detail, with fallbacks
 * when the optional parts are null. Genre and topic tags are derived from the private tags and
 * relations through getSortedTags. Parceling writes core first, then each optional part behind a
 * 0/1 presence flag, and createFromParcel must read them back in the same order.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.TagType

import templates.TemplateType

data class Station(
    val core: StationCoreData,

    val detail: StationDetailData? = null,

    val user: StationUserData? = null,

    private val tags: List<Tag>? = null,
    private val tagRelations: List<StationTagRelation>? = null
) : Playable, Streamable {

    /**
     * Delegates to core's adParams property, so each read returns core's current value.
     */
    val adParams: String? by core::adParams


    /**
     * Falls back to an empty list when detail is absent, unlike languages and families, which stay
     * null.
     */
    override val aliases: List<String>
        get() = detail?.aliases ?: listOf()
    override val description: String?
        get() = detail?.description
    override val homepageUrl: String?
        get() = detail?.homepageUrl
    override val languages: List<String>?
        get() = detail?.languages
    override val families: List<String>?
        get() = detail?.families

    val city by core::city
    val country by core::country
    val isBlocked by core::isBlocked
    val genres by core::genres
    val topics by core::topics

    /**
     * Treats missing user data as not a favorite.
     */
    override val isFavorite: Boolean
        get() = user?.isFavorite == true

    override val identifier: PlayableIdentifier
        get() = PlayableIdentifier(core.id, type)

    /**
     * Lists every logo slot from the largest to the smallest resolution; the URL in any slot may
     * be null.
     */
    override val logoUrls: List<Pair<LogoResolution, String?>>
        get() = listOf(
            LogoResolution.X2160 to core.logo2160x2160,
            LogoResolution.X1200 to core.logo1200x1200,
            LogoResolution.X630 to core.logo630x630,
            LogoResolution.X300 to core.logo300x300,
            LogoResolution.X175 to core.logo175x175,
            LogoResolution.X100 to core.logo100x100,
            LogoResolution.X44 to core.logo44x44
        )

    override val mediaIdentifier: MediaIdentifier
        get() = MediaIdentifier(core.id, MediaType.STATION)

    override val name: String
        get() = core.name

    override val playableInfo: String?
        get() = user?.playableInfo

    override val startedTime: Long?
        get() = user?.startedTime

    override val type: PlayableType
        get() = PlayableType.STATION

    override val strikingColors: StrikingColors
        get() = StrikingColors(core.strikingColor1, core.strikingColor2)
    override val templateType: TemplateType
        get() = TemplateType.STATION

    override val id: String
        get() = core.id

    override val streams: List<Stream>
        get() = core.streams

    override val userData: StationUserData?
        get() = user

    /**
     * Calls getSortedTags on each read, then keeps only station-genre tags; topicTags does the
     * same for topic tags.
     */
    val genreTags: List<Tag>?
        get() = getSortedTags(tagRelations, tags)?.filter { it.type == TagType.STATION_GENRE }
    val topicTags: List<Tag>?
        get() = getSortedTags(tagRelations, tags)?.filter { it.type == TagType.STATION_TOPIC }

    fun hasValidStreams(): Boolean = core.hasValidStreams

    /**
     * Matches any list item with the same id, so a non-station whose id equals core.id also counts
     * as the same.
     */
    override fun isSame(other: UiListItem?): Boolean {
        return id == other?.id
    }

    /**
     * Compares core and detail only, ignoring user data, tags and tag relations; the first check
     * returns early when full data-class equality already holds.
     */
    override fun equalsExcludingUserData(other: DecoratedItem?): Boolean {
        if (this == other) {
            return true
        }

        if (other !is Station) {
            return false
        }

        if (core != other.core) {
            return false
        }

        return detail == other.detail
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: core first, then for each of detail, user, tags and relations an int flag (0 absent,
     * 1 present) followed by its payload; the lists add their element count before the elements.
     * For example, no detail, user present, two tags and no relations writes core, 0, 1, user, 1,
     * 2, tag, tag, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // core fields
            core.writeToParcel(this, flags)

            // detail
            detail.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }

            // user data
            user.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }

            // station tags
            tags.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    for (tag in it) {
                        tag.writeToParcel(this, flags)
                    }
                }
            }

            // relations
            tagRelations.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    for (relation in it) {
                        relation.writeToParcel(this, flags)
                    }
                }
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<Station> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; a mismatch would
         * misread every later value.
         */
        override fun createFromParcel(parcel: Parcel): Station {
            parcel.run {
                // parse out the core properties
                val core = StationCoreData.CREATOR.createFromParcel(this)

                // detail
                var size = readInt()
                var detail: StationDetailData? = null
                // This first int is only the presence flag, and any nonzero value means a detail
                // payload follows.
                if (size != 0) {
                    detail = StationDetailData.CREATOR.createFromParcel(this)
                }

                // user
                size = readInt()
                var userData: StationUserData? = null
                if (size != 0) {
                    userData = StationUserData.CREATOR.createFromParcel(this)
                }

                // tags
                size = readInt()
                var tags: ArrayList<Tag>? = null
                if (size != 0) {
                    // For lists, a second int after the flag holds the element count.
                    size = readInt()
                    tags = ArrayList(size)
                    repeat(size) {
                        tags.add(Tag.CREATOR.createFromParcel(this))
                    }
                }

                // relations
                size = readInt()
                var relations: ArrayList<StationTagRelation>? = null
                if (size != 0) {
                    size = readInt()
                    relations = ArrayList(size)
                    repeat(size) {
                        relations.add(StationTagRelation.CREATOR.createFromParcel(this))
                    }
                }

                // Rebuilds the station with the restored private tag data, so genreTags and
                // topicTags still work after unparceling.
                return Station(core, detail, userData, tags, relations)
            }
        }

        override fun newArray(size: Int): Array<Station?> {
            return arrayOfNulls(size)
        }
    }
}
