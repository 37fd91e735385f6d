/*
 * Carries a now-playing title and station id, both nullable, serving as both an API entity and a
 * data model. It parcels the two strings in a fixed order, and the nested Creator reads them back
 * in that same order. validate accepts every instance, and toModel returns the instance itself.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.DataModel
import de.calteto.android.data.remote.ApiEntity

data class NowPlayingApiEntity(
        val title: String? = null,
        val stationId: String? = null

) : ApiEntity, DataModel {

    override fun describeContents() = 0
    /**
     * Writes title before stationId; createFromParcel reads by position, so changing this order
     * would swap the two fields on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(stationId)
    }

    override fun validate(): Boolean {
        return true
    }

    override fun toModel(): NowPlayingApiEntity = this

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NowPlayingApiEntity> = Creator()
    }

    class Creator : Parcelable.Creator<NowPlayingApiEntity> {
        override fun createFromParcel(source: Parcel): NowPlayingApiEntity {
            return NowPlayingApiEntity(
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<NowPlayingApiEntity?> {
            return arrayOfNulls<NowPlayingApiEntity?>(size)
        }
    }
}
