/*
 * Wraps the recent items returned by the API, together with an optional total. The item list may
 * come from either of two JSON field names. Validation only requires the list to be present. Each
 * item's own validate is applied through validatedElements. Parcelling writes a presence flag
 * before each nullable value, and the creator must read the values back in exactly the same order.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.DataModel
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.ApiEntity
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Holder class for [RecentItemApiEntity] that package them returned by the api
 */
data class RecentItemApiEntityHolder(
        @ApiField(value = "lastListened", alternate = ["playPositions"])
        val recents: List<RecentItemApiEntity>?,
        @ApiField(value = "total")
        override val totalCount: Int?
) : ApiContainerEntity<RecentItemApiEntity> {

    /**
     * Only the total is mapped from the response, so count and offset are always null here.
     */
    override val count: Int? get() = null

    override val offset: Int? get() = null

    /**
     * Drops each element whose validate returns false; a null list yields an empty list rather
     * than null.
     */
    override val validatedElements get() = if (null != recents) recents.filter(ApiEntity::validate) else emptyList()

    override fun isEmpty() = recents.isNullOrEmpty()

    /**
     * Passes for an empty list too, and regardless of whether the individual elements are valid.
     */
    override fun validate() = recents != null

    override fun toModel(): DataModel = super.toModel()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (recents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many to read; two items
            // are written as 1, 2, item, item.
            dest.writeInt(recents.size)
            recents.forEach { it.writeToParcel(dest, flags) }
        }
        if (totalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalCount)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RecentItemApiEntityHolder> {
            override fun createFromParcel(source: Parcel) = source.run {
                val recents = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val list = ArrayList<RecentItemApiEntity>(size)
                    repeat(size) { list.add(RecentItemApiEntity.CREATOR.createFromParcel(source)) }
                    list
                }
                // Arguments are evaluated left to right, so the total's flag is read only after
                // all list elements, matching the write order; a flag of 0 gives null without
                // consuming another int.
                RecentItemApiEntityHolder(recents, if (readInt() != 0) readInt() else null)
            }

            override fun newArray(size: Int) = arrayOfNulls<RecentItemApiEntityHolder?>(size)
        }
    }
}
