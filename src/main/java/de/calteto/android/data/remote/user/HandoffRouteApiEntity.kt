/*
 * Pair of route and handoff strings from the API, valid only when both are present and not blank.
 * The parcel holds the two strings in declaration order, and createFromParcel reads them back the
 * same way. Parcel.writeString accepts null, so an entity that fails validation still round-trips
 * unchanged.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.data.remote.ApiEntity

data class HandoffRouteApiEntity (val route: String?, val handoff: String?) : ApiEntity {

    override fun validate(): Boolean {
        // For example, route "a" with handoff " " fails validation.
        return ! (route == null || route.isBlank()
                || handoff == null || handoff.isBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(route)
        dest.writeString(handoff)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<HandoffRouteApiEntity> = object : Parcelable.Creator<HandoffRouteApiEntity>{
            override fun createFromParcel(source: Parcel): HandoffRouteApiEntity {
                return HandoffRouteApiEntity(
                        source.readString(),
                        source.readString())
            }

            override fun newArray(size: Int): Array<HandoffRouteApiEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
