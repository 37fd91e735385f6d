/*
 * List of Permission objects carried between Android components as a parcel. The size is written
 * first, then each permission through writeParcelable, which also records the permission's class
 * name. The reader uses that count and this class's class loader to rebuild each permission.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.models.DataModel
import de.calteto.android.base.models.Permission

data class PermissionList(val permissions: List<Permission>) : DataModel {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(permissions.size)
        permissions.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PermissionList> = object : Parcelable.Creator<PermissionList> {
            override fun createFromParcel(source: Parcel): PermissionList {
                val size = source.readInt()
                // The list is presized to the written count; an empty list writes 0 and reads back
                // as an empty list.
                val permList = ArrayList<Permission>(size)

                repeat(size) {
                    permList.add(source.readParcelable<Permission>(PermissionList::class.java.classLoader)!!)
                }

                return PermissionList(permList)
            }

            override fun newArray(size: Int): Array<PermissionList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
