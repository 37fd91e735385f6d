package de.calteto.android.base.consts

import android.content.Context
import android.os.Parcelable

import de.calteto.android.base.R

/**
 * A list of playables the app shows as a module: the name it is asked for by, how it is shown
 * unless the caller says otherwise, and which playables it holds.
 */
interface ListSystemName : Parcelable {
    val identifier: String
    val defaultDisplayType: DisplayType

    /**
     * Whether the list is fetched from the API (false for lists the app keeps itself).
     */
    fun hasApiInterest(): Boolean

    fun associatedType(): PlayableType

    fun getDefaultCount(context: Context): Int {
        return context.resources.getInteger(R.integer.lists_item_count_default)
    }

    /**
     * The title with the app's own name, through getDefaultTitle(Context, String).
     */
    fun getDefaultTitle(context: Context): String {
        return getDefaultTitle(context, context.applicationInfo.loadLabel(context.packageManager).toString())
    }

    /**
     * Lists without a title of their own are shown under the given name.
     */
    fun getDefaultTitle(context: Context, appName: String): String = appName
}
