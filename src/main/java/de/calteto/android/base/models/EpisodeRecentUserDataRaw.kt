package de.calteto.android.base.models

import android.os.Parcel
import android.os.Parcelable
import unnamed.Duration
import unnamed.Timestamp2

data class EpisodeRecentUserDataRaw(
    val episodeId: String,
    override val uuid: String? = null,
    override val lastListenedAt: Timestamp2,
    val playbackProgress: Duration,
    val playbackDone: Boolean = false,
    val playbackDoneTime: Timestamp2? = null,
    override val isSynced: Boolean = false,
    override val isMarkedForDeletion: Boolean = false
) : Parcelable, RecentUserData, SyncData {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Same leading layout as EpisodeRecentUserData, followed by the two sync flags; read order in
     * createFromParcel must follow this exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(episodeId)
        dest.writeString(uuid)
        dest.writeSerializable(lastListenedAt)
        // Stored as whole nanoseconds, e.g. 1.5 s goes out as 1500000000.
        dest.writeLong(playbackProgress.inWholeNanoseconds)
        dest.writeInt(if (playbackDone) { 1 } else { 0 })
        dest.writeSerializable(playbackDoneTime)
        // Booleans are written as 1 or 0; reading treats any non-zero value as true.
        dest.writeInt(if (isSynced) { 1 } else { 0 })
        dest.writeInt(if (isMarkedForDeletion) { 1 } else { 0 })
    }

    companion object CREATOR : Parcelable.Creator<EpisodeRecentUserDataRaw> {
        override fun createFromParcel(source: Parcel): EpisodeRecentUserDataRaw {
            return EpisodeRecentUserDataRaw(
                episodeId = source.readString()!!,
                uuid = source.readString(),
                lastListenedAt = source.readSerializable() as Timestamp2,
                playbackProgress = Duration.fromNanoseconds(source.readLong()),
                playbackDone = source.readInt() != 0,
                playbackDoneTime = source.readSerializable() as Timestamp2?,
                isSynced = source.readInt() != 0,
                isMarkedForDeletion = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EpisodeRecentUserDataRaw?> {
            return arrayOfNulls(size)
        }
    }
}
