/*
 * Room join-table row that links a playable list id to a podcast id and shares the
 * PlayableListRelation marker with StationListRelation.
 */
package de.calteto.android.domain.models.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key lets each podcast appear once per list, and insert_index defaults to null when
 * no position is given.
 */
@Entity(
    tableName = "podcast_playable_list_mapping",
    indices = [Index(value = ["playable_list_id", "podcast_id"])],
    primaryKeys = ["playable_list_id", "podcast_id"]
)
data class PodcastListRelation(
    @ColumnInfo(name = "playable_list_id") val playableListId: Long,
    @ColumnInfo(name = "podcast_id") val podcastId: String,
    @ColumnInfo(name = "insert_index") val insertIndex: Int? = null,
) : PlayableListRelation
