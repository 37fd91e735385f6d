/*
 * Stores tags with INSERT OR REPLACE and reads the tags of given types either as a PagingSource or
 * as a Flow that runs again whenever the Tag table changes. Both read paths hand their statement
 * to readTagsWithSubTags, which collects the tagIds, has fetchSubTags load every tag whose
 * parentId is one of them, and only then builds the TagWithSubTags results. A tag's type is
 * written as its enum name and read back by stringToTagType.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.TagWithSubTags
import kotlinx.coroutines.flow.Flow

/**
 * The Tag table: tags of the given types with their sub tags (the tags whose parentId is their
 * tagId), paged or observed, and the tag upsert. Tag types are stored by enum name.
 */
class TagDao(private val __db: RoomDatabase) {

    /**
     * Because of OR REPLACE, a tag that conflicts with a stored row on a unique key replaces that
     * row instead of failing.
     */
    private val __insertAdapterOfTag = object : EntityInsertAdapter<Tag>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Tag` (`tagId`,`type`,`name`,`slug`,`parentId`) VALUES (?,?,?,?,?)"

        // Indexes 1 to 5 follow the column list of the query; name, slug and parentId bind SQL
        // NULL when absent, while tagId and the type name are always bound as text.
        override fun bind(statement: SQLiteStatement, entity: Tag) {
            statement.bindText(1, entity.tagId)
            statement.bindText(2, entity.type.name)
            val _tmpName = entity.name
            if (_tmpName == null) statement.bindNull(3) else statement.bindText(3, _tmpName)
            val _tmpSlug = entity.slug
            if (_tmpSlug == null) statement.bindNull(4) else statement.bindText(4, _tmpSlug)
            val _tmpParentId = entity.parentId
            if (_tmpParentId == null) statement.bindNull(5) else statement.bindText(5, _tmpParentId)
        }
    }

    /**
     * The arguments are read-only false and in-transaction true, so the whole list is written in
     * one transaction, and an exception keeps all of it out.
     */
    suspend fun upsertTags(tags: List<Tag>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTag.insert(_connection, tags)
    }

    /** All tags of the given types, by name, each with its sub tags. */
    fun pagedTagsByType(tagTypes: List<TagType>): PagingSource<Int, TagWithSubTags> {
        // For two types this gives "SELECT * FROM Tag WHERE type IN (?,?) ORDER BY name ASC", with
        // one placeholder per list entry.
        val _sql = buildString {
            append("SELECT * FROM Tag WHERE type IN (")
            appendPlaceholders(this, tagTypes.size)
            append(") ORDER BY name ASC")
        }
        // The paging source reuses this binding function for the count and limit-offset queries it
        // derives from the SQL.
        val _rawQuery = RoomRawQuery(_sql) { _stmt -> bindTypes(_stmt, tagTypes) }
        // Naming the "Tag" table makes the source invalidate itself when that table changes, so
        // the pager reloads.
        return object : LimitOffsetPagingSource<TagWithSubTags>(_rawQuery, __db, "Tag") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<TagWithSubTags> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt = _connection.prepare(limitOffsetQuery.sql)
                    // The type names are bound before the rows are read, for the page query as for
                    // the count.
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        // This read is read-only and outside a transaction, unlike the Flow path
                        // below.
                        readTagsWithSubTags(_connection, _stmt)
                    } finally {
                        _stmt.close()
                    }
                }
        }
    }

    /** The first-level tags (no parent) of the given types with their sub tags, again on each change. */
    fun observeParentTagsByType(tagTypes: List<TagType>): Flow<List<TagWithSubTags>> {
        // A parentId that is NULL or an empty string both count as "no parent".
        val _sql = buildString {
            append("SELECT * FROM Tag WHERE type IN (")
            appendPlaceholders(this, tagTypes.size)
            append(") AND (parentId IS NULL OR parentId = '')")
        }
        // The in-transaction flag runs the tag query and the sub tag fetch in one transaction, so
        // both see the same data.
        return createFlow(__db, true, arrayOf("Tag")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                bindTypes(_stmt, tagTypes)
                readTagsWithSubTags(_connection, _stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Placeholders are numbered from 1 in list order, matching the count that appendPlaceholders
     * wrote.
     */
    private fun bindTypes(statement: SQLiteStatement, tagTypes: List<TagType>) {
        var _argIndex = 1
        for (_item in tagTypes) {
            statement.bindText(_argIndex, _item.name)
            _argIndex++
        }
    }

    /**
     * Reads the rows twice: first to collect the keys, then, after the sub tags are loaded, to
     * build the results.
     */
    private fun readTagsWithSubTags(connection: SQLiteConnection, statement: SQLiteStatement): List<TagWithSubTags> {
        // The columns are found by name because the queries use SELECT *, and a missing column
        // throws.
        val _columnIndexOfTagId = getColumnIndexOrThrow(statement, "tagId")
        val _columnIndexOfType = getColumnIndexOrThrow(statement, "type")
        val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
        val _columnIndexOfSlug = getColumnIndexOrThrow(statement, "slug")
        val _columnIndexOfParentId = getColumnIndexOrThrow(statement, "parentId")
        // Maps each tagId to the list that fetchSubTags fills with that tag's sub tags.
        val _collectionParentTag = ArrayMap<String, MutableList<Tag>>()
        while (statement.step()) {
            val _key = statement.getText(_columnIndexOfTagId)
            // A repeated tagId keeps its first list, so both rows share one list.
            if (!_collectionParentTag.containsKey(_key)) {
                _collectionParentTag[_key] = mutableListOf()
            }
        }
        // Rewinds the statement for the second pass over the same rows.
        statement.reset()
        // The sub tags must be loaded before the second pass, which hands the filled lists to the
        // results.
        fetchSubTags(connection, _collectionParentTag)
        val _result = mutableListOf<TagWithSubTags>()
        while (statement.step()) {
            val _tmpTag = Tag(
                statement.getText(_columnIndexOfTagId),
                stringToTagType(statement.getText(_columnIndexOfType)),
                if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName),
                if (statement.isNull(_columnIndexOfSlug)) null else statement.getText(_columnIndexOfSlug),
                if (statement.isNull(_columnIndexOfParentId)) null else statement.getText(_columnIndexOfParentId)
            )
            // The lookup relies on the second pass yielding the tagIds that the first pass put
            // into the map.
            _result.add(TagWithSubTags(_tmpTag, _collectionParentTag.getValue(statement.getText(_columnIndexOfTagId))))
        }
        return _result
    }

    /** Appends each tag to the list stored under its parentId key; more than 999 keys go in chunks. */
    private fun fetchSubTags(connection: SQLiteConnection, map: ArrayMap<String, MutableList<Tag>>) {
        val keys = map.keys
        if (keys.isEmpty()) return
        // SQLite allows 999 host parameters by default, so recursiveFetchArrayMap splits larger
        // maps: 2500 keys run as chunks of 999, 999 and 502. The chunks hold the same list
        // objects, so the sub tags reach this map.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { fetchSubTags(connection, it) }
            return
        }
        val _sql = buildString {
            append("SELECT `tagId`,`type`,`name`,`slug`,`parentId` FROM `Tag` WHERE `parentId` IN (")
            appendPlaceholders(this, keys.size)
            append(")")
        }
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Without a parentId column no row can be matched, and all lists stay empty.
            val _itemKeyIndex = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) return
            while (_stmt.step()) {
                val _tmpKey = if (_stmt.isNull(_itemKeyIndex)) null else _stmt.getText(_itemKeyIndex)
                // A row whose parentId is NULL or not one of the keys is skipped.
                val _tmpRelation = _tmpKey?.let { map[it] } ?: continue
                _tmpRelation.add(
                    Tag(
                        _stmt.getText(0),
                        stringToTagType(_stmt.getText(1)),
                        if (_stmt.isNull(2)) null else _stmt.getText(2),
                        if (_stmt.isNull(3)) null else _stmt.getText(3),
                        if (_stmt.isNull(4)) null else _stmt.getText(4)
                    )
                )
            }
        } finally {
            // This also closes the statement after the early return above.
            _stmt.close()
        }
    }

    /** Any stored type other than the seven names throws. */
    private fun stringToTagType(value: String): TagType = when (value) {
        "STATION_CITY" -> TagType.STATION_CITY
        "STATION_COUNTRY" -> TagType.STATION_COUNTRY
        "PODCAST_LANGUAGE" -> TagType.PODCAST_LANGUAGE
        "PODCAST_CATEGORY" -> TagType.PODCAST_CATEGORY
        "STATION_LANGUAGE" -> TagType.STATION_LANGUAGE
        "STATION_GENRE" -> TagType.STATION_GENRE
        "STATION_TOPIC" -> TagType.STATION_TOPIC
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }
}
