package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Holds the last [android.support.v4.media.session.PlaybackStateCompat.State] of playback.
 *
 * Additionally holds meta information used to display the play queue and current media item.
 *
 * @property id unique id
 * @property state playback state
 * @property activeQueueItemId currently active item in the queue
 * @property position playback position
 * @property mediaId current media id
 * @property playbackSpeed current playback speed
 * @property queue the play queue used to display and store play list state
 * @property queueTitle title of the play queue
 */
data class PlayerState(
    var id: Long = 1L,
    var state: Int = PlaybackStateCompat.STATE_NONE,
    var activeQueueItemId: Long = MediaSessionCompat.QueueItem.UNKNOWN_ID.toLong(),
    var position: Long = 0,
    var mediaId: String? = null,
    var playbackSpeed: Float = 1.0f,
    var queue: String? = null,
    var queueTitle: String? = null,
) : Parcelable {

    /**
     * Fields are written in the same order createFromParcel reads them; adding, removing or
     * reordering a field here must be mirrored there, or every later value is read from the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(state)
        parcel.writeLong(activeQueueItemId)
        parcel.writeLong(position)
        parcel.writeString(mediaId)
        parcel.writeFloat(playbackSpeed)
        parcel.writeString(queue)
        parcel.writeString(queueTitle)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overrides the data-class equality explicitly; any field added to the constructor must also
     * be added here and to hashCode and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerState) return false

        if (id != other.id) return false
        if (state != other.state) return false
        if (activeQueueItemId != other.activeQueueItemId) return false
        if (position != other.position) return false
        if (mediaId != other.mediaId) return false
        // Floats are compared with compareTo rather than ==, so NaN equals NaN and 0.0f differs
        // from -0.0f, in line with Float.hashCode below.
        if (playbackSpeed.compareTo(other.playbackSpeed) != 0) return false
        if (queue != other.queue) return false
        if (queueTitle != other.queueTitle) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, so equal states always get equal hashes; null
     * strings contribute 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + state
        result = 31 * result + activeQueueItemId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + (mediaId?.hashCode() ?: 0)
        result = 31 * result + playbackSpeed.hashCode()
        result = 31 * result + (queue?.hashCode() ?: 0)
        result = 31 * result + (queueTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "PlayerState(" +
            "id=$id, " +
            "state=$state, " +
            "activeQueueItemId=$activeQueueItemId, " +
            "position=$position, " +
            "mediaId=$mediaId, " +
            "playbackSpeed=$playbackSpeed, " +
            "queue=$queue, " +
            "queueTitle=$queueTitle)"

    companion object CREATOR : Parcelable.Creator<PlayerState> {
        /**
         * Arguments follow the constructor's positional order, which matches writeToParcel's write
         * order, so the two must change together.
         */
        override fun createFromParcel(parcel: Parcel): PlayerState = PlayerState(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PlayerState?> = arrayOfNulls(size)
    }
}
