/*
 * A bottom-sheet list item with a style, a title, an optional icon and a click callback.
 * writeToParcel and the creator must handle the fields in the same order: style name, title, icon
 * flag and id, then the callback as a Serializable.
 */
package de.calteto.android.appbase.ui.views.sheets

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import unnamed.BottomSheetListItem
import unnamed.SheetItemStyle

data class IconBottomSheetListItem(
        override val action: SheetItemStyle,
        override val title: String,
        override val iconRes: Int?,
        val clickAction: () -> Unit
) : BottomSheetListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action.name)
        parcel.writeString(title)
        iconRes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The callback must be Serializable at runtime for this cast to succeed.
        parcel.writeSerializable(clickAction as Serializable)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IconBottomSheetListItem> = object : Parcelable.Creator<IconBottomSheetListItem> {
            override fun createFromParcel(parcel: Parcel): IconBottomSheetListItem {
                return IconBottomSheetListItem(
                        action = SheetItemStyle.valueOf(parcel.readString()!!),
                        title = parcel.readString()!!,
                        iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                        clickAction = parcel.readSerializable() as () -> Unit
                )
            }

            override fun newArray(size: Int): Array<IconBottomSheetListItem?> = arrayOfNulls(size)
        }
    }
}
