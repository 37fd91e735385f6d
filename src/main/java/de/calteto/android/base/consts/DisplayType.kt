/*
 * Names the ways a module can be shown, turns text from JSON (Gson reads @SerializedName) or from
 * callers (through of) into a constant, and carries a constant in a Parcel as its name.
 * isListModule splits the constants into list and carousel kinds, and displayLayout builds on it.
 */
package de.calteto.android.base.consts

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class DisplayType : Parcelable {
    SONG, SELECTION_LIST,
    /**
     * Gson writes "list" and also reads the alternates; unannotated constants such as SONG match
     * only their exact name.
     */
    @SerializedName(alternate = ["LIST", "List", "defaultList", "DefaultList"], value = "list") LIST,
    @SerializedName(
        alternate = ["numberedlist", "NUMBERED_LIST", "numberedList",
            "NumberedList"], value = "numbered_list"
    ) NUMBERED_LIST,
    @SerializedName(alternate = ["CAROUSEL", "Carousel"], value = "carousel") CAROUSEL,
    CAROUSEL_CENTERED_TITLE;


    /**
     * The when has no else, so a new constant will not compile until it is put into one of the two
     * groups.
     */
    val isListModule: Boolean
        get() = when (this) {
            SELECTION_LIST, LIST, NUMBERED_LIST, SONG -> true
            CAROUSEL, CAROUSEL_CENTERED_TITLE -> false
        }

    /**
     * How a module of this type lays out its items: the list types as a list, the carousels as a
     * carousel (ListModuleFactory picks the fragment by it).
     */
    val displayLayout: DisplayLayout
        get() = if (isListModule) DisplayLayout.LIST else DisplayLayout.CAROUSEL

    companion object {
        private val lookup: MutableMap<String, DisplayType> = HashMap()

        @JvmStatic
        fun of(displayType: String?): DisplayType? {
            if (displayType == null) {
                return null
            }
            // Ignores case but knows only the constant names: "Numbered_List" finds NUMBERED_LIST,
            // while the Gson alternate "numberedlist" returns null.
            return lookup[displayType.lowercase(Locale.ROOT)]
        }

        init {
            for (type in entries) {
                lookup[type.name.lowercase(Locale.ROOT)] = type
            }
        }


        @JvmField
        val CREATOR: Parcelable.Creator<DisplayType> = Creator()
    }

    class Creator : Parcelable.Creator<DisplayType> {
        override fun createFromParcel(parcel: Parcel): DisplayType {
            return DisplayType.valueOf(parcel.readString()!!)
        }


        override fun newArray(size: Int): Array<DisplayType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(name)
    }
}
