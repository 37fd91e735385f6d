/*
 * Pairs a slug with a MediaType and converts it to and from a single string of the form slug,
 * SEPARATOR, type name. It can also be built from, or turned into, a PlayableIdentifier, and it
 * can be written to and read from a Parcel. The string helpers in the companion reverse
 * toFullUniqueId. They log an error or return null when the input has no separator.
 */
package de.calteto.android.base.consts

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.models.Identifier

import unnamed.CategoryFormatter
import timber.log.Timber

data class MediaIdentifier(
    override val slug: String,
    val type: MediaType
) : Identifier, Parcelable {

    override fun describeContents() = 0

    /**
     * Slug "abc" with EPISODE gives "abc#EPISODE", and fromUniqueId parses that string back into
     * the same identifier.
     */
    fun toFullUniqueId() = "$slug$SEPARATOR${type.name}"

    fun toPlayableIdentifier(): PlayableIdentifier {
        // Episodes replace their slug with the first component of
        // CategoryFormatter.splitEpisodeSlug's result, cast to String; stations keep the slug
        // unchanged.
        val newSlug = if (type == MediaType.EPISODE) CategoryFormatter.splitEpisodeSlug(slug).first as String else slug
        return PlayableIdentifier(newSlug, type.playableType)
    }

    /**
     * Writes the slug first and the type name second, which is the order CREATOR reads them back
     * in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(slug)
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaIdentifier> {
            override fun createFromParcel(parcel: Parcel) = MediaIdentifier(
                parcel.readString()!!,
                MediaType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<MediaIdentifier?> = arrayOfNulls(size)
        }

        /**
         * Splits at the first separator; the part after it must be an exact MediaType name, or
         * valueOf throws IllegalArgumentException.
         */
        fun fromUniqueId(fullUniqueId: String): MediaIdentifier? {
            val index = fullUniqueId.indexOf(SEPARATOR)
            if (index != -1) {
                val slug = fullUniqueId.substring(0, index)
                val type = fullUniqueId.substring(index + 1)
                return MediaIdentifier(slug, MediaType.valueOf(type))
            } else {
                Timber.e("You can only use this method with correct fullUniqueIds")
                return null
            }
        }

        /**
         * @return the MediaIdentifier parsed from the candidate if it is a full unique id, else null
         */
        fun fromUnknownId(candidate: String): MediaIdentifier? {
            // Checking for the separator first lets ids without one return null without
            // fromUniqueId's error log.
            val unique = candidate.takeIf { it.contains(SEPARATOR) }
            return unique?.let { MediaIdentifier.fromUniqueId(it) }
        }

        /**
         * @return un-ambiguous MediaIdentifier from given PlayableIdentifier
         */
        fun fromPlayable(playableIdentifier: PlayableIdentifier?): MediaIdentifier? {
            if (playableIdentifier == null) {
                return null
            }
            // Every non-station playable type, currently only PODCAST, maps to EPISODE.
            return MediaIdentifier(
                playableIdentifier.slug,
                if (playableIdentifier.type == PlayableType.STATION) {
                    MediaType.STATION
                } else {
                    MediaType.EPISODE
                }
            )
        }
    }
}
