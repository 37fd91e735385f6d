/*
 * Holds the settings for one onboarding screen, with nullable fields. It adds derived checks, and
 * getters that either fill in defaults or throw when a value is missing. The screen kind comes
 * from OnboardingScreenType.from(id). An interests screen counts as valid only when at least one
 * of its tags passes OnboardingTag.isValid. Values are written to a Parcel in writeToParcel and
 * read back in the private constructor in exactly the same order, with nested tags handled by
 * OnboardingTag's own parcel code.
 */
package de.calteto.android.domain.models.firebase

import X7.c_2
import android.os.Parcel
import android.os.Parcelable

data class OnboardingScreen(
        @c_2("id") private val id: String?,

        @c_2("minSelectCount") private val minSelectCount: Int?,

        @c_2("maxSelectCount") private val maxSelectCount: Int?,

        @c_2("minStationDiscoverLists") private val minStationDiscoverLists: Int?,

        @c_2("minPodcastDiscoverLists") private val minPodcastDiscoverLists: Int?,

        @c_2("enabled") val enabled: Boolean?,
        @c_2("headline") val headline: String?,
        @c_2("description") val description: String?,
        @c_2("cta") val cta: String?,
        @c_2("skip") val skip: String?,

        @c_2("tags") private val onboardingTags: List<OnboardingTag>?
) : Parcelable {

    val type: OnboardingScreenType?
        get() = OnboardingScreenType.from(id)

    val isPermissionScreen: Boolean
        get() = type?.isPermission == true

    val isKnown: Boolean
        get() = OnboardingScreenType.from(id) != null

    /**
     * A null enabled counts as false. For id "interests" the tag list must also be non-null with
     * at least one valid tag, so an interests screen whose tags are all invalid gives false. Any
     * other id passes whatever its tags are.
     */
    val isEnabledAndValid: Boolean
        get() = enabled == true && !id.isNullOrBlank() &&
                if (id == "interests") onboardingTags?.any { it.isValid } == true else true

    /**
     * Throws NullPointerException when id is null. A true isEnabledAndValid guarantees a non-blank
     * id.
     */
    fun getId(): String = id!!

    /**
     * When the value is missing, min and max select counts default to 5 and both discover-list
     * minimums default to 3.
     */
    fun getMinSelectCount(): Int = minSelectCount ?: 5

    fun getMaxSelectCount(): Int = maxSelectCount ?: 5

    fun getMinStationDiscoverLists(): Int = minStationDiscoverLists ?: 3

    fun getMinPodcastDiscoverLists(): Int = minPodcastDiscoverLists ?: 3

    /**
     * Throws when tags are null and keeps only valid tags. For an interests screen that passes
     * isEnabledAndValid, the result is therefore non-empty.
     */
    fun getOnboardingTags(): List<OnboardingTag> = onboardingTags!!.filter { it.isValid }

    // Nullable values are preceded by a flag: 0 for null, anything else for a present value
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
            parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
            parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
            parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() },
            parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeUnless { it == 0 }?.let {
                // The count is read before the tags, matching writeToParcel. Each tag then reads
                // its own two strings and seven lists, one after another, from the same parcel.
                List(parcel.readInt()) { OnboardingTag.CREATOR.createFromParcel(parcel) }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        // For example, 7 is written as 1 then 7, and null is written as a single 0. The
        // constructor reads the second int only after a non-zero flag, so both sides must agree on
        // the order.
        minSelectCount.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        maxSelectCount.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        minStationDiscoverLists.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        minPodcastDiscoverLists.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        // After the flag, enabled is written as 1 or 0. On reading, any non-zero value becomes
        // true.
        enabled.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }

        parcel.writeString(headline)
        parcel.writeString(description)
        parcel.writeString(cta)
        parcel.writeString(skip)
        onboardingTags.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the tags so the reading constructor knows how many tags to
                // create.
                parcel.writeInt(it.size)
                it.forEach { tag -> tag.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<OnboardingScreen> {
        override fun createFromParcel(parcel: Parcel) = OnboardingScreen(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OnboardingScreen>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingScreen> = Creator()
    }
}
