/*
 * Defines what a playable item offers on top of DecoratedItem, Favoriteable and Parcelable:
 * metadata, a type and tag ordering. It also supplies a fixed sample station as its companion
 * object. getSortedTags is a default method that joins tag relations to tags by tagId and orders
 * them by orderIndex, so implementers get it without overriding. The companion returns constant
 * values for every member, so it can be passed wherever a Playable is expected without any data
 * source.
 */
package de.calteto.android.domain.models

import K9.b_2
import android.os.Parcelable
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import kotlinx.parcelize.Parcelize

interface Playable : DecoratedItem, Favoriteable, Parcelable {

    val playableInfo: String?

    val aliases: List<String>
    val languages: List<String>
    val families: List<String>
    val logoBackground: String?
    val description: String
    val homepageUrl: String?
    val isPrimeOnly: Boolean

    fun getType(): PlayableType
    /**
     * Returns null if either input is null and an empty list if either is empty. Otherwise
     * relations are sorted by orderIndex, with ties keeping their input order, and each one is
     * matched to its tag; for example, relations (b, 2) and (a, 1) give [a, b].
     */
    fun getSortedTags(
        tagRelations: List<PlayableTagRelation>?,
        tags: List<Tag>?
    ): List<Tag>? {
        if (tagRelations == null || tags == null) {
            return null
        }
        if (tagRelations.isEmpty() || tags.isEmpty()) {
            return emptyList<Tag>()
        }
        val sortedTags = mutableListOf<Tag>()
        for (pair in tagRelations.sortedBy { it.orderIndex }) {
            // first throws NoSuchElementException when a relation's tagId has no matching tag, and
            // duplicate relations give duplicate tags.
            sortedTags.add(tags.first { it.tagId == pair.tagId })
        }
        return sortedTags
    }

    @Parcelize
    companion object Fake : Playable {
        override fun getId(): String {
            return "swr3"
        }

        override val name: String
            get() = "SWR3"

        override val playableInfo: Nothing?
            get() = null

        override fun getTemplateType(): b_2 {
            return b_2.STATION
        }

        override fun getIdentifier(): PlayableIdentifier {
            return PlayableIdentifier(getId(), PlayableType.STATION)
        }

        override val aliases: List<String>
            get() = emptyList()

        override val languages: List<String>
            get() = emptyList()

        override val families: List<String>
            get() = emptyList()

        override val logoBackground: Nothing?
            get() = null

        override val description: String
            get() = "Very cool Station"
        override val homepageUrl: String
            get() = "www.swr3.de"
        override val isPrimeOnly: Boolean
            get() = false

        override fun getType(): PlayableType {
            return PlayableType.STATION
        }

        override fun getStrikingColors(): StrikingColors {
            return StrikingColors(-0x7ffd0, -0x7231c)
        }

        override fun getUserData(): Nothing? {
            return null
        }

        override val isFavorite: Boolean
            get() = false

        /**
         * Both checks return true for any argument.
         */
        override fun isSame(other: UiListItem): Boolean {
            return true
        }

        override fun equalsExcludingUserData(other: DecoratedItem): Boolean {
            return true
        }

        override fun getLogoUrls(): List<Pair<LogoResolution, String>> {
            return listOf(
                LogoResolution.X300 to
                    "https://logos.example/300/swr3.png?version=82d97d0592951c7e39adb0311106dd54"
            )
        }
    }
}
