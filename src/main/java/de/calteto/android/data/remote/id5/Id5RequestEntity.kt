/*
 * Holds the consent, device, app and version fields of an identity request, and can be passed
 * between Android components as a Parcelable. Gson annotations map several properties to
 * snake_case or shortened JSON keys. writeToParcel and createFromParcel must handle all thirteen
 * fields in the same order and with the same types, or values land in the wrong properties.
 */
package de.calteto.android.data.remote.id5

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Id5RequestEntity(
    val bundle: String,
    private val gdpr: Int,
    @field:JsonField("gdpr_consent") val gdprConsent: String,
    val ip: String,
    val maid: String,
    @field:JsonField("maid_type") val maidType: String,
    val partner: Int,
    val puid: String,
    val signature: String?,
    @field:JsonField("ts") val timestamp: String,
    @field:JsonField("ua") val userAgent: String,
    @field:JsonField("us_privacy") val usPrivacy: String,
    @field:JsonField("ver") val version: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Id5RequestEntity> {
        /**
         * Reads fields in writeToParcel's order; each !! throws if a non-null field arrives as
         * null, so only signature may be absent.
         */
        override fun createFromParcel(parcel: Parcel): Id5RequestEntity =
            Id5RequestEntity(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<Id5RequestEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(bundle)
            writeInt(gdpr)
            writeString(gdprConsent)
            writeString(ip)
            writeString(maid)
            writeString(maidType)
            writeInt(partner)
            writeString(puid)
            // This is the only nullable field, and it is read back without !!.
            writeString(signature)
            writeString(timestamp)
            writeString(userAgent)
            writeString(usPrivacy)
            writeString(version)
        }
    }
}
