/*
 * Lists the search result categories as ListSystemName entries with a list display type and a
 * resource-based item count. Each entry is parcelled by its enum name. SEARCH_EPISODES has no
 * associated PlayableType or default title, so calling associatedType or getDefaultTitle on it
 * throws IllegalStateException.
 */
package de.calteto.android.base.consts

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.R

enum class SearchType : ListSystemName {
    SEARCH_STATIONS,
    SEARCH_PODCASTS,
    SEARCH_EPISODES;

    override fun associatedType(): PlayableType {
        return when (this) {
            SEARCH_STATIONS -> PlayableType.STATION
            SEARCH_PODCASTS -> PlayableType.PODCAST
            SEARCH_EPISODES -> throw IllegalStateException("$this does not imply a PlayableType")
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Every entry returns the same count, read from the lists_item_count_default integer resource.
     */
    override fun getDefaultCount(context: Context): Int {
        return context.resources.getInteger(R.integer.lists_item_count_default)
    }

    override val defaultDisplayType: DisplayType
        get() = DisplayType.LIST

    override fun getDefaultTitle(context: Context): String {
        // this will call getDefaultTitle(Context, String) on this impl's name
        return super.getDefaultTitle(context)
    }

    override fun getDefaultTitle(context: Context, appName: String): String {
        return when (this) {
            SEARCH_STATIONS -> context.getString(R.string.title_search_stations)
            SEARCH_PODCASTS -> context.getString(R.string.title_search_podcasts)
            SEARCH_EPISODES -> throw IllegalStateException("$this does not imply a PlayableType")
        }
    }

    /**
     * The identifier is the enum name, for example "SEARCH_STATIONS".
     */
    override val identifier: String
        get() = name

    override fun hasApiInterest() = true

    /**
     * Only the name is written, and createFromParcel passes it to valueOf, so renaming an entry
     * breaks reading previously parcelled values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SearchType> {
        override fun createFromParcel(parcel: Parcel): SearchType {
            return SearchType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchType?> {
            return arrayOfNulls(size)
        }
    }
}
