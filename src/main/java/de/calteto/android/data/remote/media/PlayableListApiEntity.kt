/*
 * Wraps one page of playable entries from the API, with optional count, offset and total count
 * plus a system name and title; Gson may fill the element list from any of four JSON keys.
 * validatedElements and isEmpty both read that list, and toModel turns only the page header into a
 * PlayableList. Parceling writes each nullable field behind an int flag, and the nested Creator
 * reads flags and values back in exactly that order, so the two sides must change together.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.PlayableList
import de.calteto.android.data.remote.ApiContainerEntity
import com.google.gson.annotations.SerializedName

data class PlayableListApiEntity(
        override val count: Int? = null,
        override val offset: Int? = null,
        override val totalCount: Int? = null,
        val systemName: String? = null,
        val title: String? = null,
        @SerializedName(value = "playables", alternate = ["elements", "playableElements", "Playables"])
        private val elements: List<PlayableApiEntity>? = null
) : ApiContainerEntity<PlayableApiEntity> {

    override val validatedElements: List<PlayableApiEntity>
        get() = elements?.toMutableList()?.filter { it.validate() } ?: emptyList()

    /**
     * A missing list and an empty list both count as empty; entry validity is not checked, so a
     * list of only invalid entries is not empty here.
     */
    override fun isEmpty(): Boolean
        = elements == null || elements.isEmpty()

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag followed by the value only when present,
        // e.g. count = 20 writes 1 then 20, while count = null writes just 0.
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
        dest.writeString(systemName)
        dest.writeString(title)
        if (elements == null) {
            dest.writeInt(0)
            // This early return means any field added after the list would be skipped whenever the
            // list is null.
            return
        }
        dest.writeInt(1)
        // Size precedes the entries so the reader knows how many to loop over, e.g. two entries
        // with the second null write 1, 2, 1, the entry's fields, then 0.
        dest.writeInt(elements.size)
        for (element in elements) {
            // Deserialized lists may still hold null entries
            if (element == null) {
                dest.writeInt(0)
                continue
            }
            dest.writeInt(1)
            element.writeToParcel(dest, flags)
        }
    }

    override fun validate(): Boolean {
        // An existing but empty list still counts as valid.
        return elements != null
    }

    /**
     * A non-null overrideSystemName replaces the API's system name; the caller supplies uniqueId,
     * while count, offset and elements are not carried into the model.
     */
    fun toModel(uniqueId: Long, overrideSystemName: String? = null): PlayableList {
        return PlayableList(
                uniqueId,
                overrideSystemName ?: systemName, title, totalCount = totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayableListApiEntity> = Creator()
    }

    class Creator : Parcelable.Creator<PlayableListApiEntity> {
        override fun createFromParcel(source: Parcel): PlayableListApiEntity {
            // The flag is read first, and a second readInt for the value happens only when the
            // flag is non-zero, mirroring writeToParcel.
            val count = if (source.readInt() == 0) null else source.readInt()
            val offset = if (source.readInt() == 0) null else source.readInt()
            val totalCount = if (source.readInt() == 0) null else source.readInt()
            val systemName = source.readString()
            val title = source.readString()
            val elements: ArrayList<PlayableApiEntity?>?
            if (source.readInt() == 0) {
                elements = null
            } else {
                val size = source.readInt()
                elements = ArrayList(size)
                for (i in 0 until size) {
                    // Null entries come back as null slots, so positions match the written list.
                    elements.add(if (source.readInt() == 0) null else PlayableApiEntity.CREATOR.createFromParcel(source))
                }
            }
            @Suppress("UNCHECKED_CAST")
            return PlayableListApiEntity(
                    count,
                    offset,
                    totalCount,
                    systemName,
                    title,
                    elements as List<PlayableApiEntity>?
            )
        }

        override fun newArray(size: Int): Array<PlayableListApiEntity?> {
            return arrayOfNulls<PlayableListApiEntity?>(size)
        }
    }
}
