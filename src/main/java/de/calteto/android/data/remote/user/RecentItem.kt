/*
 * Domain model of a recently played item that turns itself into request bodies for the API and
 * survives parcelling. The recent-item pair of conversions sends only the listening time. The
 * play-position pair also sends progress and requires it to be set. In the parcel layout, progress
 * is written as a presence flag followed by nanoseconds, and CREATOR mirrors that order.
 */
package de.calteto.android.data.remote.user

import android.os.Parcel
import android.os.Parcelable

import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.DataModel

import unnamed.CategoryFormatter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit as TimeUnit2
import kotlin.time.Instant as Timestamp2

/**
 * Model class for items that were listened to recently.
 */
data class RecentItem(
    val uuid: String?,
    val id: String,
    val type: MediaType,
    val lastListenedAt: Timestamp2,
    val playbackProgress: Duration?,
    val isSynced: Boolean,
    val isMarkedForDeletion: Boolean
): DataModel {

    fun toRecentItemCreateEntity(): RecentItemCreateApiEntity {
        // epochSeconds drops the sub-second part, so an instant 1000.9 s after the epoch is sent
        // as 1000.
        return RecentItemCreateApiEntity(id, type.id, lastListenedAt.epochSeconds)
    }

    fun toRecentItemUpdateEntity(): RecentItemUpdateApiEntity {
        return RecentItemUpdateApiEntity(lastListenedAt.epochSeconds)
    }

    fun toPlayPositionItemCreateEntity(): PlayPositionItemCreateApiEntity {
        // check throws IllegalStateException when progress is null; once it passes, Kotlin
        // smart-casts playbackProgress to non-null for the call below.
        check(playbackProgress != null)
        // Progress is truncated to whole seconds, so 90.7 s is sent as 90. The parent id is the
        // first part that CategoryFormatter.splitEpisodeSlug returns for this id.
        return PlayPositionItemCreateApiEntity(
                id,
                type.id,
                lastListenedAt.epochSeconds,
                playbackProgress.toLong(TimeUnit2.SECONDS),
                CategoryFormatter.splitEpisodeSlug(id).first
        )
    }

    fun toPlayPositionItemUpdateEntity(): PlayPositionUpdateApiEntity {
        check(playbackProgress != null)
        return PlayPositionUpdateApiEntity(
                lastListenedAt.epochSeconds,
                playbackProgress.toLong(TimeUnit2.SECONDS)
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(id)
        dest.writeString(type.name)
        dest.writeSerializable(lastListenedAt)

        // A 0/1 flag comes before the optional long so that createFromParcel knows whether to read
        // it; dropping the flag would shift every later field.
        dest.writeInt(if (playbackProgress != null) 1 else 0)
        playbackProgress?.let { dest.writeLong(it.inWholeNanoseconds) }
        dest.writeInt(if (isSynced) 1 else 0)
        dest.writeInt(if (isMarkedForDeletion) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentItem> = object : Parcelable.Creator<RecentItem> {
            override fun createFromParcel(source: Parcel?): RecentItem {

                return RecentItem(
                        source!!.readString(),
                        source.readString()!!,
                        MediaType.valueOf(source.readString()!!),
                        source.readSerializable() as Timestamp2,
                        if (source.readInt() != 0) source.readLong().nanoseconds else null,
                    source.readInt() != 0,
                    source.readInt() != 0

                )
            }

            override fun newArray(size: Int): Array<RecentItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
