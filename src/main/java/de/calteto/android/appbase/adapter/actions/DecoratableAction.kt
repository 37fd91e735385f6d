package de.calteto.android.appbase.adapter.actions

import android.os.Parcelable

/**
 * All actions the user can choose from
 *
 */
interface DecoratableAction : Parcelable {

    /**
     * Flag to indicate if this action shows an arrow indicator
     */
    fun hasArrow(): Boolean
}
