/*
 * Holds a user's playback state for one episode and passes it between Android components as a
 * Parcel. writeToParcel and createFromParcel use one fixed field order. toRaw turns the value into
 * an EpisodeRecentUserDataRaw that keeps only the id, listen time and progress.
 */
package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Instant

data class EpisodeRecentUserData(
    val episodeId: String,
    override val uuid: String?,
    override val lastListenedAt: Instant,
    val playbackProgress: Duration,
    val playbackDone: Boolean = false,
    val playbackDoneTime: Instant? = null,
) : Parcelable, RecentUserData {
    /**
     * True only for progress above zero; zero or negative durations count as not started.
     */
    fun playbackStarted() = playbackProgress.isPositive()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(episodeId)
        dest.writeString(uuid)
        dest.writeSerializable(lastListenedAt)
        // Progress is sent as whole nanoseconds, so any finer part is dropped, and
        // createFromParcel rebuilds it with nanoseconds.
        dest.writeLong(playbackProgress.inWholeNanoseconds)
        dest.writeInt(if (playbackDone) { 1 } else { 0 })
        // Instants go through Java serialization. A null done time is written as null and read
        // back by the nullable cast.
        dest.writeSerializable(playbackDoneTime)
    }

    fun toRaw(): EpisodeRecentUserDataRaw {
        // Completion state and sync flags are left at their defaults
        return EpisodeRecentUserDataRaw(
            episodeId = episodeId,
            lastListenedAt = lastListenedAt,
            playbackProgress = playbackProgress
        )
    }

    companion object CREATOR : Parcelable.Creator<EpisodeRecentUserData> {
        override fun createFromParcel(source: Parcel): EpisodeRecentUserData {
            return EpisodeRecentUserData(
                episodeId = source.readString()!!,
                uuid = source.readString(),
                lastListenedAt = source.readSerializable() as Instant,
                playbackProgress = source.readLong().nanoseconds,
                playbackDone = source.readInt() != 0,
                playbackDoneTime = source.readSerializable() as Instant?
            )
        }

        override fun newArray(size: Int): Array<EpisodeRecentUserData?> {
            return arrayOfNulls(size)
        }
    }
}
