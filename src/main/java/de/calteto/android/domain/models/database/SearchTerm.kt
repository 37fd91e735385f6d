/*
 * Room row for a past search, keyed by the term text, so the table holds at most one row per term.
 */
package de.calteto.android.domain.models.database

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index leads with last_searched_time, and the default time is evaluated through currentTime()
 * each time a SearchTerm is built without one.
 */
@Entity(tableName = "search_terms", indices = [Index(value = ["last_searched_time", "search_term"])])
data class SearchTerm(
    @PrimaryKey
    @ColumnInfo(name = "search_term") @NonNull val searchTerm: String,
    @ColumnInfo(name = "last_searched_time") val lastSearchedTime: Long = currentTime()
)
