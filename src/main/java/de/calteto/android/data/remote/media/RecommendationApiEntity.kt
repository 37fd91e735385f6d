/*
 * Carries recommendation names for one playable type plus an expiration value, with Gson filling
 * the names from any of three JSON keys. It parcels the names, then the type as a flag plus enum
 * name, then the expiration, and the nested Creator reads them back in that order. toModel builds
 * a Recommendation from a copy of the names.
 */
package de.calteto.android.data.remote.media

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Recommendation
import de.calteto.android.data.remote.ApiEntity
import com.google.gson.annotations.SerializedName

data class RecommendationApiEntity(
        @SerializedName(value = "recommendations", alternate = ["recommendationNames", "values"])
        val recommendationNames: List<String>?,

        val type: PlayableType?,

        var expirationDate: Long = 0

) : ApiEntity {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(recommendationNames)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The type travels by its constant name and comes back through valueOf, which throws
            // for a name that PlayableType no longer has.
            dest.writeString(type.name)
        }
        dest.writeLong(expirationDate)
    }

    override fun validate(): Boolean {
        // Only checks for at least one name; type is not checked here, even though toModel asserts
        // it is non-null and throws otherwise.
        return recommendationNames != null && !recommendationNames.isEmpty()
    }

    override fun toModel(): Recommendation {
        return Recommendation(
                type!!,
                recommendationNames?.toMutableList(),
                expirationDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationApiEntity> = Creator()
    }

    class Creator : Parcelable.Creator<RecommendationApiEntity> {
        override fun createFromParcel(source: Parcel): RecommendationApiEntity {
            return RecommendationApiEntity(
                recommendationNames = source.createStringArrayList(),
                type = if (source.readInt() == 0) null else PlayableType.valueOf(source.readString()!!),
                expirationDate = source.readLong()
            )
        }

        override fun newArray(size: Int): Array<RecommendationApiEntity?> {
            return arrayOfNulls<RecommendationApiEntity>(size)
        }
    }
}
