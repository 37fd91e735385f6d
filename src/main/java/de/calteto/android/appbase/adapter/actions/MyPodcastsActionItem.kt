package de.calteto.android.appbase.adapter.actions

import android.os.Parcel
import android.os.Parcelable

/**
 * Enum to list the possible action items a users can choose from for the select list of my podcast
 *
 */
enum class MyPodcastsActionItem(val value: Int) : DecoratableAction {

    FAVORITES(1),
    DOWNLOADS(2),
    PLAYLIST(3);

    override fun hasArrow(): Boolean {
        return true
    }

    // Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant's name is written, not value, so createFromParcel depends on names and not
        // on these numbers.
        dest.writeString(name)
    }

    class MyPodcastsActionItemCreator : Parcelable.Creator<MyPodcastsActionItem> {
        override fun createFromParcel(source: Parcel): MyPodcastsActionItem {
            // An unknown name makes valueOf throw IllegalArgumentException.
            return MyPodcastsActionItem.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MyPodcastsActionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyPodcastsActionItem> = MyPodcastsActionItemCreator()
    }
}
