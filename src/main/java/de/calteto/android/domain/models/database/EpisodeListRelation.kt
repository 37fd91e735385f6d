/*
 * Room join-table row that links an episode list id to an episode id.
 */
package de.calteto.android.domain.models.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key lets each episode appear once per list, and insert_index stays null unless a
 * position is passed.
 */
@Entity(
    tableName = "episode_list_mapping",
    indices = [Index(value = ["episode_list_id", "episode_id"])],
    primaryKeys = ["episode_list_id", "episode_id"]
)
data class EpisodeListRelation(
    @ColumnInfo(name = "episode_list_id") val episodeListId: Long,
    @ColumnInfo(name = "episode_id") val episodeId: String,
    @ColumnInfo(name = "insert_index") val insertIndex: Int? = null
)
