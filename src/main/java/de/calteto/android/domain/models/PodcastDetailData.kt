/*
 * Carries a podcast's detail fields and moves them through an Android Parcel so the object can be
 * handed between components. writeToParcel writes the six fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. The two methods must therefore
 * change together.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * POJO representing loosely modelled podcast details json.
 */
data class PodcastDetailData(
    val podcastId: String,
    override val homepageUrl: String? = null,
    override val description: String? = null,
    override val families: List<String>? = null,
    override val languages: List<String>? = null,
    override val aliases: List<String>? = null
) : PlayableDetailData, Parcelable {

    // implemented for: Parcelable
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PodcastDetailData> = object : Parcelable.Creator<PodcastDetailData> {

            override fun createFromParcel(parcel: Parcel): PodcastDetailData {
                // podcastId is read with !!, so a parcel holding null in the first slot throws a
                // NullPointerException. The three lists come back as ArrayLists, or null when they
                // were written as null.
                return PodcastDetailData(
                    podcastId = parcel.readString()!!,
                    homepageUrl = parcel.readString(),
                    description = parcel.readString(),
                    families = parcel.createStringArrayList(),
                    languages = parcel.createStringArrayList(),
                    aliases = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<PodcastDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here needs a matching read at the same position in createFromParcel, or
     * every later value is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(podcastId)
        dest.writeString(homepageUrl)
        dest.writeString(description)
        dest.writeStringList(families)
        dest.writeStringList(languages)
        dest.writeStringList(aliases)
    }
}
