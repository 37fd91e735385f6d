/*
 * Request body for recording a listened item, carrying its id, type and last listened time. It is
 * parcelled as two strings followed by a long, and it is read back in that order.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.DataModel
import de.calteto.android.data.remote.ApiEntity

data class RecentItemCreateApiEntity(
        val itemId: String,
        val type: String,
        val lastListenedAt: Long
) : ApiEntity {

    override fun validate() = true

    override fun toModel(): DataModel = super.toModel()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(type)
        dest.writeLong(lastListenedAt)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RecentItemCreateApiEntity> {
            // The !! throws if a null string is read; the non-null constructor parameters mean
            // writeToParcel never writes one.
            override fun createFromParcel(source: Parcel) = source.run { RecentItemCreateApiEntity(readString()!!, readString()!!, readLong()) }

            override fun newArray(size: Int) = arrayOfNulls<RecentItemCreateApiEntity?>(size)
        }
    }
}
