/*
 * Pairs a DecoratableAction with a display title and makes the pair Parcelable, so it can be
 * passed inside a Bundle.
 */
package de.calteto.android.appbase.adapter.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.appbase.adapter.actions.DecoratableAction

/**
 * Simple wrapper around a bottomsheet item
 * This item holds a title and the action the user can decide to choose
 */
data class ActionListItem(val actionItem: DecoratableAction, val title: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The action is written first and the title second, and createFromParcel reads them back in
     * that order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(actionItem, flags)
        dest.writeString(title)
    }

    class ActionListItemCreator : Parcelable.Creator<ActionListItem> {
        override fun createFromParcel(parcel: Parcel): ActionListItem {
            // This class's class loader is used to restore the action's concrete type; a null
            // action or title makes the read throw.
            return ActionListItem(parcel.readParcelable(ActionListItem::class.java.classLoader)!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ActionListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionListItem> = ActionListItemCreator()
    }
}
