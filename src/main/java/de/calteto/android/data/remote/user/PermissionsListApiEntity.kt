/*
 * Raw permission names from the API that always count as valid and that toModel turns into a
 * PermissionList. Parceling uses writeStringList and createStringArrayList as a matched pair.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.models.Permission
import de.calteto.android.base.models.PermissionType
import de.calteto.android.data.remote.ApiEntity

import java.util.UUID

data class PermissionsListApiEntity(val permissions: List<String>) : ApiEntity {
    override fun validate(): Boolean = true

    override fun toModel(): PermissionList {
        // Names for which PermissionType.of returns null are dropped, so ["x", "y"] with only "x"
        // known gives one Permission. Each kept entry gets a fresh random UUID as its id, so two
        // calls on the same entity produce different ids.
        return permissions
                .mapNotNull { PermissionType.of(it) }
                .map { Permission(UUID.randomUUID().toString(), it) }
                .let { PermissionList(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(permissions)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PermissionsListApiEntity> = object: Parcelable.Creator<PermissionsListApiEntity> {
            override fun createFromParcel(source: Parcel): PermissionsListApiEntity {
                return PermissionsListApiEntity(source.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<PermissionsListApiEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
