/*
 * Maps TagType values to and from their stored strings, and reads and writes Tag rows over
 * database connections. loadChildTags fills a map from parent id to tag list with a single IN
 * query, or splits the map into chunks when there are too many ids. notifyPlayableTypes can first
 * delete tags of the given types. It then inserts the new tags through TagHelper and notifies each
 * playable type named in tagsToClean. Each step runs in its own withDispatcher call.
 */
package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Tag

class TagTypeConverter(val database: BaseDatabase) {

    val tagHelper = TagHelper(this)

    fun stringToTagType(value: String): TagType {
        return when (value) {
            // (lines moved to TagDao.kt)

            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    /**
     * The map keys are parent ids; each row found is appended to the list of its parentId.
     */
    fun loadChildTags(db: DbConnection, tags: CompactMap<String, MutableList<Tag>>) {
        val ids = tags.keys
        if (ids.isEmpty()) return

        // Read in chunks since SQLite has a max limit of query parameters
        // and if exceeded, it throws an exception
        if (tags.size > 999) {
            // Each chunk goes through this method again, and this call returns without querying
            // itself.
            tags.forEachChunk(true) { loadChildTags(db, it) }
            return
        }

        val query = buildString {
            append("SELECT `tagId`,`type`,`name`,`slug`,`parentId` FROM `Tag` WHERE `parentId` IN (")
            val inputSize = ids.size
            appendPlaceholders(inputSize, this)
            append(")")
        }

        val statement = compileStatement(query, db)
        // Binding positions start at 1 and follow key iteration order, matching the placeholders.
        var index = 1
        for (id in ids) {
            statement.bindText(index, id)
            index++
        }

        try {
            val relationIndex = getColumnIndex(statement, "parentId")
            // Without a parentId column no rows are read, but the finally block still closes the
            // statement.
            if (relationIndex == -1) return
            while (statement.step()) {
                val parentId = if (statement.isNull(relationIndex)) null else statement.getText(relationIndex)
                // Rows whose parentId is null, or not a key of the map, are skipped.
                if (parentId != null) {
                    val list = tags[parentId]
                    if (list != null) {
                        // Column positions follow the SELECT order. tagId and type are read as
                        // non-null, and an unknown type string throws through stringToTagType.
                        val item = Tag(
                            statement.getText(0),
                            stringToTagType(statement.getText(1)),
                            if (statement.isNull(2)) null else statement.getText(2),
                            if (statement.isNull(3)) null else statement.getText(3),
                            if (statement.isNull(4)) null else statement.getText(4)
                        )
                        list.add(item)
                    }
                }
            }
        } finally {
            statement.close()
        }
    }

    fun tagTypeToString(type: TagType): String {
        // Each constant maps to its own name, and the when has no else, so every TagType is
        // covered.
        return when (type) {
            TagType.STATION_CITY -> "STATION_CITY"
            TagType.STATION_COUNTRY -> "STATION_COUNTRY"
            TagType.STATION_GENRE -> "STATION_GENRE"
            TagType.STATION_TOPIC -> "STATION_TOPIC"
            TagType.STATION_LANGUAGE -> "STATION_LANGUAGE"
            TagType.PODCAST_CATEGORY -> "PODCAST_CATEGORY"
            TagType.PODCAST_LANGUAGE -> "PODCAST_LANGUAGE"
        }
    }

    suspend fun notifyPlayableTypes(
        tagList: List<Tag>,
        doCleanOldData: Boolean,
        tagsToClean: List<TagType>
    ) {
        // Deletion runs only on request and binds each type as its tagTypeToString value.
        if (doCleanOldData) {
            val deleteQuery = buildString {
                append("DELETE FROM Tag WHERE type IN (")
                val inputSize = tagsToClean.size
                appendPlaceholders(inputSize, this)
                append(")")
            }
            withDispatcher(database, false, true) { connection ->
                val statement = compileStatement(deleteQuery, connection)
                try {
                    var index = 1
                    for (type in tagsToClean) {
                        statement.bindText(index, tagTypeToString(type))
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }

        // Inserts run after any deletion, in a separate dispatcher call.
        withDispatcher(database, false, true) { connection -> tagHelper.insertTagsFrom(connection, tagList) }

        // Notifications come from tagsToClean, not tagList, and run even when no deletion was
        // requested. The set notifies each playable type at most once; [STATION_GENRE,
        // STATION_CITY] notifies STATION once.
        val types = tagsToClean
            .map { it.playableType }
            .toSet()
        if (types.contains(PlayableType.STATION)) {
            withDispatcher(database, false, true) { connection ->
                notifyPlayableUpdated(connection, PlayableType.STATION)
            }
        }
        if (types.contains(PlayableType.PODCAST)) {
            withDispatcher(database, false, true) { connection ->
                notifyPlayableUpdated(connection, PlayableType.PODCAST)
            }
        }
    }
}
