/*
 * Pairs a permission id with its PermissionType and parcels both as strings, writing the type by
 * its enum name.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable

data class Permission(
        val id: String,
        val type: PermissionType
) : DataModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel) = Permission(
                parcel.readString()!!,
                PermissionType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
