/*
 * Assembles a podcast from a required core part and optional detail, user, external, tag and
 * tag-relation parts, and answers the Playable and Subscribable queries by reading from those
 * parts with null-safe defaults. Boolean flags fall back to false and alias lists to empty when
 * their part is missing, while text fields stay null. The class is also Parcelable: writeToParcel
 * emits core first, then each optional part behind a 0/1 presence flag, and CREATOR reads the same
 * sequence back, so both sides must change together.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.TagType
import templates.TemplateType

/**
 * Domain layer podcast model
 */
data class Podcast(
    val core: PodcastCoreData,
    val detail: PodcastDetailData? = null,
    val user: PodcastUserData? = null,
    val external: PodcastExternalData? = null,
    private val tags: List<Tag>? = null,
    private val tagRelations: List<PodcastTagRelation>? = null
) : Playable, Subscribable {

    override fun getId(): String {
        return core.id
    }

    override fun getIdentifier(): PlayableIdentifier {
        return PlayableIdentifier(core.id, PlayableType.PODCAST)
    }

    override fun getUserData(): PodcastUserData? {
        return user
    }

    override fun getName(): String? {
        return core.name
    }

    override fun getDescription(): String? {
        // Yields null when the detail part is absent, even though the core part is always present.
        return if (detail != null) detail.description else null
    }

    override val type: PlayableType
        get() = PlayableType.PODCAST

    override val templateType: TemplateType
        get() = TemplateType.PODCAST

    /**
     * Comparing to true turns a missing external part into false rather than null; isFavorite and
     * isSubscribed use the same pattern on the user part.
     */
    val isPlaylist: Boolean
        get() = external?.isPlaylist == true

    override val isFavorite: Boolean
        get() = user?.isFavorite == true

    override val isSubscribed: Boolean
        get() = user?.isSubscribed == true

    /**
     * Unlike the flags above, this stays nullable, so callers can tell a missing user part (null)
     * apart from an explicit false.
     */
    val isAutoDownload: Boolean?
        get() = user?.isAutoDownload

    val subTitle: String?
        get() = external?.subTitle

    override fun getAliases(): List<String> {
        return detail?.aliases ?: emptyList()
    }

    /**
     * Pairs are ordered from the largest resolution to the smallest, and every resolution is
     * listed even when its URL is null, so the result always has seven entries.
     */
    override fun getLogoUrls(): List<Pair<LogoResolution, String?>> {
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

    val categories: kotlin.collections.List<kotlin.String>?
        get() = core.categories

    val categoryTags: List<Tag>?
        get() {
            // If getSortedTags returns null the getter returns null; otherwise the result is a new
            // list, empty when no tag has type PODCAST_CATEGORY, keeping the order getSortedTags
            // produced.
            val allTags = getSortedTags(tagRelations, tags)
            var categories: MutableList<Tag>? = null
            if (allTags != null) {
                categories = java.util.ArrayList()
                for (tag in allTags) {
                    if (tag.type == TagType.PODCAST_CATEGORY) {
                        categories.add(tag)
                    }
                }
            }
            return categories
        }

    override fun getHomepageUrl(): String? {
        return detail?.homepageUrl
    }

    override fun getStrikingColors(): StrikingColors {
        return StrikingColors(core.strikingColor1, core.strikingColor2)
    }

    override fun getPlayableInfo(): String? {
        return user?.playableInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        core.writeToParcel(dest, flags)

        // Each optional part is preceded by 0 for absent or 1 for present; CREATOR checks this
        // flag before reading the part, so the two must stay in the same order.
        if (detail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            detail.writeToParcel(dest, flags)
        }

        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }

        if (external == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            external.writeToParcel(dest, flags)
        }

        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Lists also carry their size after the presence flag, which CREATOR uses as the
            // element count for MutableList; for example two tags write 1, 2, then both tags.
            dest.writeInt(tags.size)
            for (tag: Tag in tags) tag.writeToParcel(dest, flags)
        }

        if (tagRelations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagRelations.size)
            for (relation: PodcastTagRelation in tagRelations) relation.writeToParcel(
                dest,
                flags
            )
        }
    }

    override fun isSame(other: UiListItem?): Boolean {
        return id == other?.id
    }

    // Compares everything except the user data, tags and tag relations
    override fun equalsExcludingUserData(other: DecoratedItem?): Boolean {
        // The data-class equality check is a shortcut that also covers the case where both sides
        // are fully equal; an other that is not a Podcast is never equal.
        return if (this == other) true else {
            if (other !is Podcast) false else {
                core == other.core && detail == other.detail && external == other.external
            }
        }
    }

    override val families: List<String>?
        get() = detail?.families
    override val languages: List<String>?
        get() = detail?.languages

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Podcast> = object : Parcelable.Creator<Podcast> {
            override fun createFromParcel(parcel: Parcel): Podcast {
                // Kotlin evaluates constructor arguments left to right, so each readInt and nested
                // createFromParcel consumes the parcel in exactly the order writeToParcel wrote
                // it.
                return Podcast(
                    PodcastCoreData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PodcastDetailData.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else PodcastUserData.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else PodcastExternalData.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        Tag.CREATOR.createFromParcel(
                            parcel
                        )
                    },
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        PodcastTagRelation.CREATOR.createFromParcel(
                            parcel
                        )
                    }
                )
            }

            override fun newArray(size: Int): Array<Podcast?> {
                return arrayOfNulls(size)
            }
        }
    }
}
