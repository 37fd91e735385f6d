/*
 * User data from the API, converted into a User model with the creation time turned from seconds
 * into milliseconds. It counts as valid only with a non-empty user id and at least one auth
 * procedure. It is parcelled as email, user id, procedure count, each procedure as a Parcelable,
 * then the creation time, and the creator reads in exactly that order.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.AuthProcedure
import de.calteto.android.base.models.User
import de.calteto.android.data.remote.ApiEntity
import java.util.concurrent.TimeUnit

/**
 * Entity class for a user that gets packaged by the endpoint
 */
data class UserApiEntity(
        val email: String,
        val userId: String,
        val authProcedures: List<AuthProcedure>,
        val createdAt: Long
) : ApiEntity {

    override fun validate() = userId.isNotEmpty() && authProcedures.isNotEmpty()

    /**
     * SECONDS.toMillis multiplies by 1000, so a createdAt of 1500 becomes 1500000.
     */
    override fun toModel() = User(userId, email, authProcedures, TimeUnit.SECONDS.toMillis(createdAt))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(userId)
        dest.writeInt(authProcedures.size)
        authProcedures.forEach { dest.writeParcelable(it, flags) }
        dest.writeLong(createdAt)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserApiEntity> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = source.run {
                val email = readString()!!
                val userId = readString()!!
                val size = readInt()
                val authProcedures = ArrayList<AuthProcedure?>(size)
                // readParcelable can return null, hence the nullable element type and the
                // unchecked cast below, which does not check the elements; this class's loader is
                // used to locate the AuthProcedure class.
                repeat(size) { authProcedures.add(readParcelable(UserApiEntity::class.java.classLoader)) }
                UserApiEntity(email, userId, authProcedures as List<AuthProcedure>, readLong())
            }

            override fun newArray(size: Int) = arrayOfNulls<UserApiEntity?>(size)
        }
    }
}
