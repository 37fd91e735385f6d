/*
 * Holds an episode's playback state together with sync flags, and parcels all eight fields.
 * writeToParcel and createFromParcel share one strict order. The first six fields match
 * EpisodeRecentUserData's layout and the two flags follow, so a new field must be added at the
 * same position in both.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Instant

data class EpisodeRecentUserDataRaw(
    val episodeId: String,
    override val uuid: String? = null,
    override val lastListenedAt: Instant,
    val playbackProgress: Duration,
    val playbackDone: Boolean = false,
    val playbackDoneTime: Instant? = null,
    override val isSynced: Boolean = false,
    override val isMarkedForDeletion: Boolean = false
) : Parcelable, RecentUserData, SyncData {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(episodeId)
        dest.writeString(uuid)
        dest.writeSerializable(lastListenedAt)
        dest.writeLong(playbackProgress.inWholeNanoseconds)
        dest.writeInt(if (playbackDone) { 1 } else { 0 })
        dest.writeSerializable(playbackDoneTime)
        // Booleans are written as ints, 1 for true and 0 for false. Reading treats any nonzero
        // value as true.
        dest.writeInt(if (isSynced) { 1 } else { 0 })
        dest.writeInt(if (isMarkedForDeletion) { 1 } else { 0 })
    }

    companion object CREATOR : Parcelable.Creator<EpisodeRecentUserDataRaw> {
        override fun createFromParcel(source: Parcel): EpisodeRecentUserDataRaw {
            // Reads must follow the write order exactly. A mismatch shifts every later field,
            // which either fails the Instant casts or yields wrong values.
            return EpisodeRecentUserDataRaw(
                episodeId = source.readString()!!,
                uuid = source.readString(),
                lastListenedAt = source.readSerializable() as Instant,
                playbackProgress = source.readLong().nanoseconds,
                playbackDone = source.readInt() != 0,
                playbackDoneTime = source.readSerializable() as Instant?,
                isSynced = source.readInt() != 0,
                isMarkedForDeletion = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EpisodeRecentUserDataRaw?> {
            return arrayOfNulls(size)
        }
    }
}
