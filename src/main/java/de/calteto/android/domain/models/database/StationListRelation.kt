/*
 * Room join-table row that links a playable list id to a station id and shares the
 * PlayableListRelation marker with PodcastListRelation.
 */
package de.calteto.android.domain.models.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key lets each station appear once per list, and insert_index defaults to null when
 * no position is given.
 */
@Entity(
    tableName = "station_playable_list_mapping",
    indices = [Index(value = ["playable_list_id", "station_id"])],
    primaryKeys = ["playable_list_id", "station_id"]
)
data class StationListRelation(
    @ColumnInfo(name = "playable_list_id") val playableListId: Long,
    @ColumnInfo(name = "station_id") val stationId: String,
    @ColumnInfo(name = "insert_index") val insertIndex: Int? = null,
) : PlayableListRelation
