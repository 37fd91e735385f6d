/*
 * Pairs a DecoratableAction with a title and a drawable resource id and parcels all three fields,
 * so the item can be passed inside a Bundle.
 */
package de.calteto.android.appbase.adapter.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import de.calteto.android.appbase.adapter.actions.DecoratableAction

/**
 * Simple wrapper around a bottomsheet item
 * This item holds a title, an icon and the action the user can decide to choose
 */
data class IconActionListItem(
        val actionItem: DecoratableAction,
        val title: String,
        @get:DrawableRes val iconRes: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is action, title, icon id, and createFromParcel reads the fields in exactly
     * this order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(actionItem, flags)
        dest.writeString(title)
        dest.writeInt(iconRes)
    }

    class IconActionListItemCreator : Parcelable.Creator<IconActionListItem> {
        /**
         * readParcelable uses this class's class loader to restore the action's concrete type; a
         * null action or title throws while reading.
         */
        override fun createFromParcel(parcel: Parcel): IconActionListItem {
            return IconActionListItem(
                    parcel.readParcelable(IconActionListItem::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IconActionListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconActionListItem> = IconActionListItemCreator()
    }
}
