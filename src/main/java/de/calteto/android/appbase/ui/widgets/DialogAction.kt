/*
 * Holds a dialog button's title and whether a tap dismisses the dialog, and flattens both into a
 * Parcel; CREATOR reads them back in the same order writeToParcel writes them.
 */
package de.calteto.android.appbase.ui.widgets

import android.os.Parcel
import android.os.Parcelable

/**
 * Data holder for a dialog button
 */
data class DialogAction(
        val title: String,
        val dismissOnClick: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) = parcel.run {
        writeString(title)
        // Stored as an int with 1 for true; on reading, only 1 counts as true.
        writeInt(if (dismissOnClick) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogAction> = object : Parcelable.Creator<DialogAction> {
            override fun createFromParcel(parcel: Parcel) = DialogAction(
                    title = parcel.readString()!!,
                    dismissOnClick = parcel.readInt() == 1
            )

            override fun newArray(size: Int) = arrayOfNulls<DialogAction>(size)
        }
    }
}
