/*
 * Gson-mapped API form of a recent item. validate checks it, and toModel then converts it into a
 * RecentItem marked as synced and not marked for deletion. Only an episode with seconds, or a
 * station without seconds, passes; toModel throws for anything else. Nullable longs are parcelled
 * as a presence flag followed by the value.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.consts.MediaType
import de.calteto.android.data.remote.ApiEntity

import com.google.gson.annotations.SerializedName as FieldAlias
import kotlin.time.DurationUnit as TimeUnit2
import kotlin.time.Instant as Timestamp2
import kotlin.time.toDuration

/**
 * API representation of a recent item, converted to a [RecentItem] by [toModel].
 */
data class RecentItemApiEntity(
    val uuid: String?,
    val itemId: String?,
    val type: String?,
    // also accepts "playedAt" as key
    @FieldAlias(value = "lastListenedAt", alternate = ["playedAt"]) val lastListenedAt: Long?,
    val seconds: Long?
): ApiEntity {

    override fun toModel(): RecentItem {
            return if (!validate()) {
                throw IllegalStateException("Check failed.")
            } else {
                // lastListenedAt is read as epoch seconds with zero nanoseconds, and seconds
                // becomes a Duration, e.g. 754 gives 12m 34s. The non-null asserts hold because
                // validate already checked these fields.
                RecentItem(
                    uuid,
                    itemId!!,
                    MediaType.of(type)!!,
                    Timestamp2.fromEpochSeconds(lastListenedAt!!, 0L),
                    if (seconds != null) seconds.toDuration(TimeUnit2.SECONDS) else null,
                    true,
                    false
                )
            }
    }

    /**
     * Branches are tried in order, so a blank or missing id, an unknown type or a missing time
     * rejects first. For example, an episode with seconds null falls through to false.
     */
    override fun validate(): Boolean {
        return when {
            itemId.isNullOrBlank() -> false
            MediaType.of(type) == null -> false
            lastListenedAt == null -> false
            // valid combinations of type and seconds
            type == MediaType.EPISODE.id && seconds != null -> true
            type == MediaType.STATION.id && seconds == null -> true
            // everything else is not valid
            else -> false
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(itemId)
        dest.writeString(type)

        // Writes 0 for null, or 1 followed by the value. createFromParcel reads the flag first, so
        // both sides must keep this order.
        if (lastListenedAt == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(lastListenedAt) }
        if (seconds == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(seconds) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentItemApiEntity> = object : Parcelable.Creator<RecentItemApiEntity> {
            override fun createFromParcel(source: Parcel): RecentItemApiEntity {
                return RecentItemApiEntity(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else source.readLong()
                )

            }

            override fun newArray(size: Int): Array<RecentItemApiEntity?> {
                return arrayOfNulls(size)
            }

        }
    }
}
