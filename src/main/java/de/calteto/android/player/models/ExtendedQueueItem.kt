/*
 * Wraps a media session queue item together with optional playlist stream data so the pair can
 * travel as a Parcelable. Duration, endless flag and media id come from the queue item's
 * description, while position and uri come from the playlist data. Each getter falls back to -1,
 * false or null when its source is missing.
 */
package de.calteto.android.player.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.models.DataModel
import de.calteto.android.base.models.StreamData

import unnamed.hha
import unnamed.mi3

/**
 * Queue item which wraps an existing [QueueItem] and adds the playlist's [StreamData].
 * 
 */
data class ExtendedQueueItem(
    val queueItem: QueueItem,
    var playlistData: StreamData? = null) : DataModel {
    
    /**
     * Construct a ExtendedQueueItem from parts required for a [QueueItem].
     * @see QueueItem
     */
    constructor(description: MediaDescriptionCompat, id: Long) :
            this(QueueItem(description, id), null)
    
    val description :MediaDescriptionCompat
        get() = queueItem.description

    fun getDuration() :Long {
        // Without extras the duration is -1; with extras but no duration key, Bundle.getLong
        // yields 0.
        return if (description.extras == null) {
            -1L
        } else description.extras!!.getLong(android.media.MediaMetadata.METADATA_KEY_DURATION)
    }

    fun getMediaIdentifier(): MediaIdentifier {
        // Throws when the description has no media id.
        return MediaIdentifier.fromString(description.mediaId!!)
    }
    
    fun getQueueId() :Long {
        return queueItem.queueId
    }
    
    fun getPosition() :Long {
        return playlistData?.playbackPosition ?: -1
    }
    
    fun setPosition(position :Long) {
        // Ignored when no playlist data is attached, so getPosition then still returns -1.
        playlistData?.playbackPosition = position
    }

    val uri: Uri?
        get() = playlistData?.uri
    
    fun isEndlessStream() :Boolean {
        return description.extras?.getBoolean("endless") ?: false
    }
    
    fun updateWithPlayerDuration(durationMillis: Long) {
        hha.a.k("updateWithPlayerDuration [%s] with: durationMillis = [%d]", description.mediaId, durationMillis)
        // With no extras the player's duration is dropped and getDuration keeps returning -1.
        if (description.extras != null) {
            description.extras!!.putLong(android.media.MediaMetadata.METADATA_KEY_DURATION, durationMillis)
            description.extras!!.putBoolean("updatedByPlayer", true)
        }
    }

    override fun describeContents() :Int {
        return 0
    }

    /**
     * Parcel data is read back in write order, so the creator must read the queue item before the
     * playlist data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.queueItem, flags)
        dest.writeParcelable(this.playlistData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedQueueItem> = mi3()
    }
}
