/*
 * A bottom-sheet list item with a switch: style, title, optional icon, checked state and an
 * Action<Boolean> callback. The parcel layout is style name, title, icon flag with optional id,
 * checked flag, then the Serializable callback, and the creator reads it back in exactly that
 * order.
 */
package de.calteto.android.appbase.ui.views.sheets

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import unnamed.Action
import unnamed.BottomSheetListItem
import unnamed.SheetItemStyle

data class SwitchBottomSheetListItem(
        override val action: SheetItemStyle,
        override val title: String,
        override val iconRes: Int?,
        val isChecked: Boolean,
        val switchAction: Action<Boolean>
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
        // Unlike CheckedBottomSheetListItem, the checked flag comes after the icon here, so the
        // two parcel layouts are not interchangeable.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeSerializable(switchAction as Serializable)
    }

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SwitchBottomSheetListItem> = object : Parcelable.Creator<SwitchBottomSheetListItem> {
            override fun createFromParcel(parcel: Parcel): SwitchBottomSheetListItem {
                return SwitchBottomSheetListItem(
                        action = SheetItemStyle.valueOf(parcel.readString()!!),
                        title = parcel.readString()!!,
                        iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                        isChecked = parcel.readInt() != 0,
                        switchAction = parcel.readSerializable() as Action<Boolean>
                )
            }

            override fun newArray(size: Int): Array<SwitchBottomSheetListItem?> = arrayOfNulls(size)
        }
    }
}
