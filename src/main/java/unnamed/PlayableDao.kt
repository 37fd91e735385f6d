/*
 * Stores the player's active item as a row in Room and reads it back: savePlayerState writes
 * through the insert adapter with INSERT OR REPLACE, so a row that conflicts on a key is
 * overwritten, and fetchPlayerState maps the first row of the table or returns null when the table
 * is empty.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.ActivePlayerItem

/**
 * The player's active item (the one ActivePlayerItem row), read back at the next start. The
 * statements come from the merged kinds (RoomInsertAdapter 1, EpisodeQueryFunction2's default).
 */
class PlayableDao(private val __db: RoomDatabase) {

    private val __insertAdapterOfActivePlayerItem = object : EntityInsertAdapter<ActivePlayerItem>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ActivePlayerItem` (`mediaId`,`mediaType`,`isAdAllowed`,`id`) VALUES (?,?,?,?)"

        // Binds the four placeholders in column order; the media type goes in as its id text,
        // which fetchPlayerState turns back through MediaType.of, and the flag goes in as 1 or 0.
        override fun bind(statement: SQLiteStatement, entity: ActivePlayerItem) {
            statement.bindText(1, entity.mediaId)
            statement.bindText(2, entity.mediaType.id)
            statement.bindLong(3, if (entity.isAdAllowed) 1L else 0L)
            statement.bindLong(4, entity.id)
        }
    }

    suspend fun savePlayerState(item: ActivePlayerItem) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfActivePlayerItem.insert(_connection, item)
    }

    /**
     * Only the first row that the unordered query yields is used; any further rows are ignored.
     */
    suspend fun fetchPlayerState(): ActivePlayerItem? = performSuspending(__db, true, false) { _connection ->
        val statement = _connection.prepare("SELECT * FROM ActivePlayerItem")
        try {
            // Columns are found by name, so the table's column order does not matter.
            val mediaIdIndex = getColumnIndex(statement, "mediaId")
            val mediaTypeIndex = getColumnIndex(statement, "mediaType")
            val adAllowedIndex = getColumnIndex(statement, "isAdAllowed")
            val idIndex = getColumnIndex(statement, "id")
            if (statement.step()) {
                val mediaTypeName = if (statement.isNull(mediaTypeIndex)) null else statement.getText(mediaTypeIndex)
                // A NULL mediaType column, or an id that of maps to null, throws instead of
                // building an item.
                val type = mediaTypeName?.let { MediaType.of(it) }
                    ?: throw IllegalStateException("Expected NON-NULL 'de.calteto.android.base.consts.MediaType', but it was NULL.")
                // Any non-zero isAdAllowed value reads as true; id is not a constructor argument
                // and is set afterwards.
                val item = ActivePlayerItem(statement.getText(mediaIdIndex), type, statement.getLong(adAllowedIndex).toInt() != 0)
                item.id = statement.getLong(idIndex)
                item
            } else {
                null
            }
        } finally {
            // Closes the statement even when the mapping throws.
            statement.close()
        }
    }
}
