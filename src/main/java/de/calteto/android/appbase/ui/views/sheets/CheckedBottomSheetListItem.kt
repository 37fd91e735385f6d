/*
 * A checkable bottom-sheet list item carrying its style, title, checked state, a float value, an
 * optional icon and the callback run on check. Parcelling writes the fields in a fixed order and
 * the creator reads them back in that same order; the callback travels as a Serializable object.
 */
package de.calteto.android.appbase.ui.views.sheets

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import unnamed.BottomSheetListItem
import unnamed.SheetItemStyle

data class CheckedBottomSheetListItem(
        override val action: SheetItemStyle,
        override val title: String,
        val isChecked: Boolean,
        val checkValue: Float,
        override val iconRes: Int? = null,
        val checkAction: (Any?) -> Unit
) : BottomSheetListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action.name)
        parcel.writeString(title)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeFloat(checkValue)
        // The optional icon is written as a presence flag, either 1 followed by the id or 0 alone;
        // for example, iconRes 42 gives the ints 1, 42 and null gives 0.
        iconRes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(checkAction as Serializable)
    }

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckedBottomSheetListItem> = object : Parcelable.Creator<CheckedBottomSheetListItem> {
            override fun createFromParcel(parcel: Parcel): CheckedBottomSheetListItem {
                return CheckedBottomSheetListItem(
                        action = SheetItemStyle.valueOf(parcel.readString()!!),
                        title = parcel.readString()!!,
                        isChecked = parcel.readInt() != 0,
                        checkValue = parcel.readFloat(),
                        iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                        checkAction = parcel.readSerializable() as (Any?) -> Unit
                )
            }

            override fun newArray(size: Int): Array<CheckedBottomSheetListItem?> = arrayOfNulls(size)
        }
    }
}
