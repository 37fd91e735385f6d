/*
 * Lists the ad formats, each with a string id that can differ from its constant name; for example,
 * VAST has the id "preroll". Parcels store the constant name and read it back through valueOf,
 * while of looks up by id and returns null for an unknown id.
 */
package de.calteto.android.base.models.firebase

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.Identifiable

enum class PrebidType(override val id: String) :
    Identifiable<String>, Parcelable {

    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    VAST("preroll");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrebidType> {
            override fun createFromParcel(parcel: Parcel): PrebidType {
                // Throws if the stored name matches no constant.
                return PrebidType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PrebidType?> {
                return arrayOfNulls(size)
            }
        }

        fun of(id: String) =
            entries.firstOrNull { it.id == id }
    }
}
