package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Domain representation of an episode user data type.
 */
data class EpisodeUserData(

    /** The episode ID that this user data operates on */
    val episodeId: String,

    /** The episode has been seen and according details viewed at least partly */
    override val detailSeen: Boolean = false,

    /** Time the episode was started */
    override val startedTime: Long? = null,

    /** The user marked this episode as a favorite episode */
    override val isFavorite: Boolean = false,

    /** Rank of the episode among the favorites */
    override val favoriteRank: Int? = 0,

    /** The episode playback reached its end */
    val playbackDone: Boolean = false,

    /** Time the episode playback finished */
    val playbackDoneTime: Long? = null,

    /** Playback progress of the episode */
    val playbackProgress: Long? = null,

    /** Progress of an ongoing download */
    val downloadProgress: Int? = null,

    /** The episode download finished */
    val downloadDone: Boolean = false,

    /** The episode download is visible */
    val downloadVisible: Boolean = false,

    /** The episode download was requested by the user */
    val downloadRequested: Boolean = false,

    /** Rank of the episode in the download queue */
    val downloadRank: Int? = null,

    /** Time the episode download started */
    val downloadStartedTime: Long? = null,

    /** Playback speed factor */
    val speed: Float = 1.0f,

    ) : UserData {

    /**
     * A null progress counts as not started, and so does a progress of exactly 0; only a positive
     * value returns true.
     */
    fun playbackStarted() = this.playbackProgress?.let { it > 0 } ?: false

    // region Parcelable

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    /**
     * Field order here is the wire format: createFromParcel reads in exactly this sequence, so
     * adding, removing or reordering a field must be mirrored there or every later field is
     * misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(episodeId)
        dest.writeInt(if (detailSeen) 1 else 0)
        // Nullable values are written as a presence flag (0 = null, 1 = present) followed by the
        // value only when present, e.g. startedTime = null writes just 0, startedTime = 5000
        // writes 1 then 5000.
        if (startedTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startedTime)
        }
        dest.writeInt(if (isFavorite) 1 else 0)
        if (favoriteRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(favoriteRank)
        }
        dest.writeInt(if (playbackDone) 1 else 0)
        if (playbackDoneTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playbackDoneTime)
        }
        if (playbackProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(playbackProgress)
        }
        if (downloadProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(downloadProgress)
        }
        dest.writeInt(if (downloadDone) 1 else 0)
        dest.writeInt(if (downloadVisible) 1 else 0)
        dest.writeInt(if (downloadRequested) 1 else 0)
        if (downloadRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(downloadRank)
        }
        if (downloadStartedTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(downloadStartedTime)
        }
        // Speed is written last and unconditionally because it is non-nullable with a default of
        // 1.0f.
        dest.writeFloat(speed)
    }

    class Creator : Parcelable.Creator<EpisodeUserData> {

        /**
         * Each nullable field reads its flag first and reads the value only when the flag is
         * non-zero, matching the conditional writes in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): EpisodeUserData {
            return EpisodeUserData(
                episodeId = parcel.readString()!!,
                detailSeen = parcel.readInt() != 0,
                startedTime =  if (parcel.readInt() == 0) null else parcel.readLong(),
                isFavorite = parcel.readInt() != 0,
                favoriteRank = if (parcel.readInt() == 0) null else parcel.readInt(),
                playbackDone = parcel.readInt() != 0,
                playbackDoneTime =  if (parcel.readInt() == 0) null else parcel.readLong(),
                playbackProgress =  if (parcel.readInt() == 0) null else parcel.readLong(),
                downloadProgress =  if (parcel.readInt() == 0) null else parcel.readInt(),
                downloadDone = parcel.readInt() != 0,
                downloadVisible = parcel.readInt() != 0,
                downloadRequested = parcel.readInt() != 0,
                downloadRank =  if (parcel.readInt() == 0) null else parcel.readInt(),
                downloadStartedTime =  if (parcel.readInt() == 0) null else parcel.readLong(),
                speed = parcel.readFloat(),
            )
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<EpisodeUserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeUserData> = Creator()
    }
    // endregion

}
