/*
 * Bundles a podcast's core, detail and user data into one parcelable Playable and Followable item.
 * Most fields are read through from core, detail or user on each access and fall back to null when
 * that part is missing. Tags are kept privately and joined only when categoryTags is read.
 */
package de.calteto.android.base.models

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import kotlinx.parcelize.Parcelize
import unnamed.TemplateType

/**
 * Main Podcast model. Data is clustered in core, detail, user and favorite parts.
 */
@Parcelize
data class Podcast(
    val core: PodcastCoreData,
    val detail: PodcastDetailData? = null,
    override val user: PodcastUserData? = null,
    override val favorite: PodcastFavoriteUserData? = null,
    /**
     * The actual [Tag]'s
     */
    private val tags: List<Tag>? = null,
    private val tagRelations: List<PodcastTagRelation>? = null,
) : Playable, Followable {

    /**
     * Built anew on each read from core.id and always typed PODCAST, matching getType.
     */
    override val identifier: PlayableIdentifier
        get() = PlayableIdentifier(
            core.id,
            PlayableType.PODCAST
        )

    override val description: String?
        get() = detail?.description

    /**
     * Falls back to an empty list when detail or its aliases are null, unlike languages and
     * families, which stay null.
     */
    override val aliases: List<String>
        get() = detail?.aliases ?: listOf()

    override val homepageUrl: String?
        get() = detail?.homepageUrl

    override val languages: List<String>?
        get() = detail?.languages

    override val families: List<String>?
        get() = detail?.families

    override val playableInfo: String?
        get() = user?.playableInfo

    override val strikingColors: StrikingColors
        get() = StrikingColors(core.strikingColor1, core.strikingColor2)

    /**
     * Ordered from largest to smallest resolution; every entry is present even when its URL in
     * core is null.
     */
    override val logoUrls: List<Pair<LogoResolution, String?>>
        get() = listOf(
            Pair(
                first = LogoResolution.X2160,
                second = core.logo2160x2160
            ),
            Pair(
                first = LogoResolution.X1200,
                second = core.logo1200x1200
            ),
            Pair(
                first = LogoResolution.X630,
                second = core.logo630x630
            ),
            Pair(
                first = LogoResolution.X300,
                second = core.logo300x300
            ),
            Pair(
                first = LogoResolution.X175,
                second = core.logo175x175
            ),
            Pair(
                first = LogoResolution.X100,
                second = core.logo100x100
            ),
            Pair(
                first = LogoResolution.X44,
                second = core.logo44x44
            )
        )

    /**
     * Compares ids only, so Podcasts sharing core.id but differing in details count as the same
     * list item.
     */
    override fun isSame(other: UiListItem?): Boolean {
        return other is Podcast && id == other.id
    }

    override val id: String
        get() = core.id

    override val templateType get() = TemplateType.PODCAST

    override val name: String?
        get() = core.name
    val categories: List<String>?
        get() = core.categories

    /**
     * Empty if either private list is null or empty; relations sort by orderIndex and unmatched
     * ones drop, e.g. relations (b,0),(a,1) with tags [a,b] give [b,a] before filtering.
     */
    val categoryTags: List<Tag>
        get() = getSortedTags(tagRelations, tags).filter { it.type == TagType.PODCAST_CATEGORY }

    val author: String?
        get() = core.author

    val isAutoDownload: Boolean?
        get() = user?.isAutoDownload

    override fun getType(): PlayableType {
        return PlayableType.PODCAST
    }

    /**
     * True only when user data exists and its isSubscribed is true.
     */
    override val isFollowing: Boolean get() {
        return this.user?.let { if (it.isSubscribed) it else null } != null
    }

    /**
     * Ignores user, favorite, tags and tagRelations: only core and detail must be equal.
     */
    override fun equalsExcludingUserData(other: DecoratedItem?): Boolean {
        return if (this == other) true else if (other !is Podcast) return false
        else {
            core == other.core
                    && detail == other.detail
        }
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
