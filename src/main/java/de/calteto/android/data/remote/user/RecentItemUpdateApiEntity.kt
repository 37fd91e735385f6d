/*
 * Carries only a new last-listened timestamp for an existing recent item, and its validate always
 * passes.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.DataModel
import de.calteto.android.data.remote.ApiEntity

data class RecentItemUpdateApiEntity(
        val lastListenedAt: Long
) : ApiEntity {

    override fun validate() = true

    override fun toModel(): DataModel = super.toModel()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel form is this single long, so any added field must be written here and read in
        // the creator in the same position.
        dest.writeLong(lastListenedAt)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RecentItemUpdateApiEntity> {
            override fun createFromParcel(source: Parcel) = source.run { RecentItemUpdateApiEntity(readLong()) }

            override fun newArray(size: Int) = arrayOfNulls<RecentItemUpdateApiEntity?>(size)
        }
    }
}
