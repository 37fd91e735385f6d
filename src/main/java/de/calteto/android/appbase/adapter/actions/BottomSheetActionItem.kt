package de.calteto.android.appbase.adapter.actions

import android.os.Parcel
import android.os.Parcelable

/**
 * Enum to list the possible action items a users can choose from.
 * They currently resemble the options for the BottomSheet
 *
 */
enum class BottomSheetActionItem(val value: Int) : DecoratableAction {

    AUTO_DOWNLOAD(0),
    SLEEPTIMER(1),
    ALARM(2),
    SHARE(3);

    override fun hasArrow(): Boolean {
        return false
    }

    // Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant's name is written rather than its ordinal or value, so the parcel stays
        // readable while the constants are reordered, but renaming a constant breaks reading it
        // back.
        dest.writeString(name)
    }

    class BottomSheetActionItemCreator : Parcelable.Creator<BottomSheetActionItem> {
        override fun createFromParcel(source: Parcel): BottomSheetActionItem {
            // valueOf throws on a name that no constant has, and the !! throws if a null string
            // was written.
            return BottomSheetActionItem.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<BottomSheetActionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetActionItem> = BottomSheetActionItemCreator()
    }
}
