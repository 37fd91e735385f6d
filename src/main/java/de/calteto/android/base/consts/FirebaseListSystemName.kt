/*
 * Names a station list by a string alone; it is never of API interest and always shown as a
 * carousel, so that string is all that goes into the Parcel.
 */
package de.calteto.android.base.consts

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class FirebaseListSystemName(private val mName: String) : StationListSystemName {
    override val identifier: String
        get() = mName

    override fun hasApiInterest(): Boolean = false

    override val defaultDisplayType: DisplayType
        get() = DisplayType.CAROUSEL

    override fun describeContents(): Int = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        // The display type is fixed, so it is not written; the Creator reads just this one string.
        p.writeString(mName)
    }

    class Creator : Parcelable.Creator<FirebaseListSystemName> {
        override fun createFromParcel(p: Parcel): FirebaseListSystemName = FirebaseListSystemName(p.readString()!!)

        override fun newArray(size: Int): Array<FirebaseListSystemName?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseListSystemName> = Creator()
    }
}
