/*
 * Describes one onboarding screen: its texts, selection limits, discover-list minimums and
 * interest tags. Gson fills it from JSON keys, and it can be flattened into an Android Parcel. The
 * four count settings are stored as private nullable fields, so missing values stay null, and
 * public getters apply the defaults. writeToParcel and Creator.createFromParcel must handle
 * exactly the same fields in the same order. Tags are delegated to OnboardingTag's own parcel
 * code.
 */
package de.calteto.android.base.models.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingScreenData(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("minSelectCount")
    private val minSelectCountOrNull: Int? = null,

    @SerializedName("maxSelectCount")
    private val maxSelectCountOrNull: Int? = null,

    @SerializedName("minStationDiscoverLists")
    private val minStationDiscoverListsOrNull: Int? = null,

    @SerializedName("minPodcastDiscoverLists")
    private val minPodcastDiscoverListsOrNull: Int? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null,

    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("cta")
    val cta: String? = null,

    @SerializedName("skip")
    val skip: String? = null,

    @SerializedName("tags")
    val interestTags: List<OnboardingTag>? = null,

    @SerializedName("tagClusterNames")
    val interestClusters: List<String>? = null,
) : Parcelable {

    /**
     * Falls back when the JSON omitted the key; e.g. a null minSelectCountOrNull gives 1, and a
     * null maxSelectCountOrNull gives 5.
     */
    val minSelectCount: Int
        get() = minSelectCountOrNull ?: 1

    val maxSelectCount: Int
        get() = maxSelectCountOrNull ?: 5

    /**
     * Both discover-list minimums default to 3 when unset.
     */
    val minStationDiscoverLists: Int
        get() = minStationDiscoverListsOrNull ?: 3

    val minPodcastDiscoverLists: Int
        get() = minPodcastDiscoverListsOrNull ?: 3

    /**
     * A null tag list gives an empty list, never null; e.g. three tags with one failing isValid()
     * yield two.
     */
    val validTags: List<OnboardingTag>
        get() = interestTags?.filter { it.isValid() }.orEmpty()

    /**
     * Prints the raw nullable counts rather than the defaulted getters, so a missing value shows
     * as null.
     */
    override fun toString(): String {
        return "OnboardingScreenData(" +
                "id=$id, " +
                "minSelectCount=$minSelectCountOrNull, " +
                "maxSelectCount=$maxSelectCountOrNull, " +
                "minStationDiscoverLists=$minStationDiscoverListsOrNull, " +
                "minPodcastDiscoverLists=$minPodcastDiscoverListsOrNull, " +
                "enabled=$enabled, " +
                "headline=$headline, " +
                "description=$description, " +
                "cta=$cta, " +
                "skip=$skip, " +
                "interestTags=$interestTags, " +
                "interestClusters=$interestClusters" +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written behind a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null itself, so strings need no presence flag here.
        dest.writeString(id)
        // The call order here is the wire format; each write must match a read at the same
        // position in createFromParcel.
        writeNullableInt(dest, minSelectCountOrNull)
        writeNullableInt(dest, maxSelectCountOrNull)
        writeNullableInt(dest, minStationDiscoverListsOrNull)
        writeNullableInt(dest, minPodcastDiscoverListsOrNull)
        // Present values take two ints, flag 1 then 1 or 0 for true or false; null writes just 0.
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled) 1 else 0)
        }
        dest.writeString(headline)
        dest.writeString(description)
        dest.writeString(cta)
        dest.writeString(skip)
        // Written as flag, count, then each tag's own fields, so the reader can size the list
        // before reading items.
        if (interestTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(interestTags.size)
            for (tag in interestTags) {
                tag.writeToParcel(dest, flags)
            }
        }
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(interestClusters)
    }

    /**
     * Shared encoding for the four counts: 0 alone for null, or 1 followed by the value; e.g. 5
     * becomes ints 1,5.
     */
    private fun writeNullableInt(dest: Parcel, value: Int?) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    class Creator : Parcelable.Creator<OnboardingScreenData> {
        override fun createFromParcel(parcel: Parcel): OnboardingScreenData {
            val id = parcel.readString()
            // The value int is consumed only when the flag is non-zero, which keeps every later
            // read aligned.
            val minSelectCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxSelectCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val minStationDiscoverLists = if (parcel.readInt() == 0) null else parcel.readInt()
            val minPodcastDiscoverLists = if (parcel.readInt() == 0) null else parcel.readInt()
            val enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val headline = parcel.readString()
            val description = parcel.readString()
            val cta = parcel.readString()
            val skip = parcel.readString()
            var interestTags: ArrayList<OnboardingTag>? = null
            // Mirrors the tag write: a 0 flag leaves interestTags null, otherwise count and that
            // many tags follow.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<OnboardingTag>(size)
                var i = 0
                while (i != size) {
                    list.add(OnboardingTag.CREATOR.createFromParcel(parcel))
                    i++
                }
                interestTags = list
            }
            val interestClusters = parcel.createStringArrayList()
            // Arguments are positional and must follow the constructor's parameter order, because
            // neighbouring parameters share types and a swap would still compile.
            return OnboardingScreenData(
                id,
                minSelectCount,
                maxSelectCount,
                minStationDiscoverLists,
                minPodcastDiscoverLists,
                enabled,
                headline,
                description,
                cta,
                skip,
                interestTags,
                interestClusters
            )
        }

        override fun newArray(size: Int): Array<OnboardingScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Static field that Android's Parcelable mechanism looks up by reflection;
         * OnboardingConfig's Creator also reads screens through it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingScreenData> = Creator()
    }
}
