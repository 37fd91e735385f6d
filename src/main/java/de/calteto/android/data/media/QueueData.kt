/*
 * Pairs optional media data with the numeric id of its queue entry.
 */
package de.calteto.android.data.media

data class QueueData(
    val mediaData: MediaData?,
    val queueId: Long) {
}
