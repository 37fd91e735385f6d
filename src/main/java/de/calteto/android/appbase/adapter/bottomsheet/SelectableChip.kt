/*
 * Carries a chip's id, title, selection flag and type through a Parcel, and ChipCreator reads the
 * fields back in the order writeToParcel wrote them.
 */
package de.calteto.android.appbase.adapter.bottomsheet

import android.os.Parcel
import android.os.Parcelable

data class SelectableChip(
    @JvmField
    val id: String,
    val title: String,
    var selected: Boolean,
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The selected flag is stored as 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableChip> = ChipCreator()
    }

    class ChipCreator : Parcelable.Creator<SelectableChip> {
        override fun createFromParcel(parcel: Parcel): SelectableChip {
            // The reads must follow writeToParcel's order of id, title, selected, type, and a null
            // string throws at !!.
            return SelectableChip(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectableChip?> {
            return arrayOfNulls(size)
        }
    }
}
