/*
 * Lists the simple dialog kinds, each with a fixed tag string, and makes them Parcelable by
 * writing only the constant's name and finding the matching constant again on reading.
 */
package de.calteto.android.appbase.ui.widgets

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable dialog types, each with its own tag
 */
enum class SimpleDialogType(
    val tag: String
) : Parcelable {

    LOGOUT("SIMPLE_DIALOG_LOGOUT"),
    SETTINGS_GOOGLE("SIMPLE_DIALOG_SETTINGS_GOOGLE"),
    PRIME_SUCCESS("SIMPLE_DIALOG_PRIME_SUCCESS"),
    WIFI_DOWNLOAD("SIMPLE_DIALOG_WIFI_DOWNLOAD"),
    WIFI_STREAM("SIMPLE_DIALOG_WIFI_STREAM"),

    UTIQ_REJECT("SIMPLE_DIALOG_UTIQ_REJECT"),
    INFORMATIVE("SIMPLE_DIALOG_INFORMATIVE");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The tag is not written; the name alone identifies the constant.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDialogType> = object : Parcelable.Creator<SimpleDialogType> {
            override fun createFromParcel(parcel: Parcel): SimpleDialogType? {
                val name = parcel.readString()
                // A null name or one that matches no constant yields null instead of throwing, so
                // callers of createFromParcel must handle a missing value.
                return values().find { it.name == name }
            }

            override fun newArray(size: Int) = arrayOfNulls<SimpleDialogType>(size)
        }
    }
}
