/*
 * Wraps one page of episodes from the remote media API together with count, offset and totalCount,
 * and makes the page Parcelable. validatedElements drops null entries and episodes that fail
 * EpisodeApiEntity.validate. The wrapper's own validate accepts everything, so rejection happens
 * per episode only. Serialization nests each episode's writeToParcel inside the wrapper's stream,
 * and CREATOR reads it back in the same order.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.data.remote.ApiContainerEntity

data class EpisodeApiWrapper(
    override val count: Int? = null,
    override val offset: Int? = null,
    override val totalCount: Int?,
    val episodes: List<EpisodeApiEntity?>?
) : ApiContainerEntity<EpisodeApiEntity>, Parcelable {

    /**
     * Recomputed on every access; a null list yields an empty list, and [e1, null, e2] where e2
     * has a blank id yields [e1].
     */
    override val validatedElements: List<EpisodeApiEntity> get() {
        return episodes?.filterNotNull()?.filter { it.validate() } ?: emptyList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (offset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offset)
        }
        if (totalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalCount)
        }
        // A null list is written as a single 0 with nothing after it, so createFromParcel stops
        // reading there; otherwise the layout is 1, the size, then for each element either 0 for
        // null or 1 followed by the episode's fields.
        if (episodes == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(episodes.size)
        for (episode in episodes) {
            if (episode == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                episode.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * True for a null list and for an empty one, while a list holding only nulls or invalid
     * episodes counts as not empty.
     */
    override fun isEmpty(): Boolean {
        return episodes.isNullOrEmpty()
    }

    override fun validate(): Boolean {
        return true
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeApiWrapper> = object : Parcelable.Creator<EpisodeApiWrapper> {
            override fun createFromParcel(source: Parcel) = EpisodeApiWrapper(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<EpisodeApiEntity?>(size).apply {
                        // Reads exactly the size that was written and keeps null slots as nulls,
                        // so positions match the sender's list.
                        repeat(size) {
                            if (source.readInt() != 0) {
                                add(EpisodeApiEntity.CREATOR.createFromParcel(source))
                            } else {
                                add(null)
                            }
                        }
                    }
                }
            )


            override fun newArray(size: Int): Array<EpisodeApiWrapper?> = arrayOfNulls(size)
        }
    }
}
