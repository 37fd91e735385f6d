package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.models.Tag
import de.calteto.android.domain.models.TagWithSubTags
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TagDao_Impl(
  __db: RoomDatabase,
) : TagDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTag: EntityInsertAdapter<Tag>
  init {
    this.__db = __db
    this.__insertAdapterOfTag = object : EntityInsertAdapter<Tag>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Tag` (`tagId`,`type`,`name`,`slug`,`parentId`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Tag) {
        statement.bindText(1, entity.tagId)
        statement.bindText(2, __TagType_enumToString(entity.type))
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpSlug: String? = entity.slug
        if (_tmpSlug == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSlug)
        }
        val _tmpParentId: String? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpParentId)
        }
      }
    }
  }

  public override suspend fun insert(
    tags: List<Tag>,
    replace: Boolean,
    tagTypes: List<TagType>,
  ): Unit = performInTransactionSuspending(__db) {
    super@TagDao_Impl.insert(tags, replace, tagTypes)
  }

  public override fun fetchTags(tagTypes: List<TagType>): PagingSource<Int, TagWithSubTags> {
    val _sql: String = buildString {
      append("SELECT * FROM Tag WHERE type IN (")
      val _inputSize: Int = tagTypes.size
      appendPlaceholders(this, _inputSize)
      append(") ORDER BY name ASC")
    }
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      for (_item: TagType in tagTypes) {
        _stmt.bindText(_argIndex, __TagType_enumToString(_item))
        _argIndex++
      }
    }
    return object : LimitOffsetPagingSource<TagWithSubTags>(_rawQuery, __db, "Tag") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<TagWithSubTags> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
          val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
          val _collectionParentTag: ArrayMap<String, MutableList<Tag>> = ArrayMap()
          while (_stmt.step()) {
            val _key: String = _stmt.getText(_columnIndexOfTagId)
            if (!_collectionParentTag.containsKey(_key)) {
              _collectionParentTag.put(_key, mutableListOf())
            }
          }
          _stmt.reset()
          __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionParentTag)
          val _result: MutableList<TagWithSubTags> = mutableListOf()
          while (_stmt.step()) {
            val _item_1: TagWithSubTags
            val _tmpTag: Tag
            _tmpTag = Tag(
              tagId = _stmt.getText(_columnIndexOfTagId),
              type = __TagType_stringToEnum(_stmt.getText(_columnIndexOfType)),
              name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
              slug = if (_stmt.isNull(_columnIndexOfSlug)) null else _stmt.getText(_columnIndexOfSlug),
              parentId = if (_stmt.isNull(_columnIndexOfParentId)) null else _stmt.getText(_columnIndexOfParentId),
            )
            val _tmpSubTagsCollection: MutableList<Tag> = _collectionParentTag.getValue(_stmt.getText(_columnIndexOfTagId))
            _item_1 = TagWithSubTags(_tmpTag, _tmpSubTagsCollection)
            _result.add(_item_1)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public override fun fetchFirstLevelTags(tagTypes: List<TagType>): LiveData<List<TagWithSubTags>> {
    val _sql: String = buildString {
      append("SELECT * FROM Tag WHERE type IN (")
      val _inputSize: Int = tagTypes.size
      appendPlaceholders(this, _inputSize)
      append(") AND (parentId IS NULL OR parentId = '')")
    }
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("Tag"),
      inTransaction = true,
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: TagType in tagTypes) {
          _stmt.bindText(_argIndex, __TagType_enumToString(_item))
          _argIndex++
        }
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _collectionParentTag: ArrayMap<String, MutableList<Tag>> = ArrayMap()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfTagId)
          if (!_collectionParentTag.containsKey(_key)) {
            _collectionParentTag.put(_key, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionParentTag)
        val _result: MutableList<TagWithSubTags> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TagWithSubTags
          val _tmpTag: Tag
          _tmpTag = Tag(
            tagId = _stmt.getText(_columnIndexOfTagId),
            type = __TagType_stringToEnum(_stmt.getText(_columnIndexOfType)),
            name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
            slug = if (_stmt.isNull(_columnIndexOfSlug)) null else _stmt.getText(_columnIndexOfSlug),
            parentId = if (_stmt.isNull(_columnIndexOfParentId)) null else _stmt.getText(_columnIndexOfParentId),
          )
          val _tmpSubTagsCollection: MutableList<Tag> = _collectionParentTag.getValue(_stmt.getText(_columnIndexOfTagId))
          _item_1 = TagWithSubTags(_tmpTag, _tmpSubTagsCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun fetchTagIdsForValues(values: List<String>, type: TagType): List<String> {
    val _sql: String = buildString {
      append("SELECT tagId FROM Tag WHERE type = ")
      append("?")
      append(" AND name IN (")
      val _inputSize: Int = values.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __TagType_enumToString(type))
        _argIndex = 2
        for (_item: String in values) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun fetchTagOfType(key: String, tagType: TagType): LiveData<TagWithSubTags?> {
    val _sql: String = "SELECT * FROM Tag WHERE tagId = ? AND type = ?"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("Tag"),
      inTransaction = true,
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        _argIndex = 2
        _stmt.bindText(_argIndex, __TagType_enumToString(tagType))
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _collectionParentTag: ArrayMap<String, MutableList<Tag>> = ArrayMap()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfTagId)
          if (!_collectionParentTag.containsKey(_key)) {
            _collectionParentTag.put(_key, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionParentTag)
        val _result: TagWithSubTags?
        if (_stmt.step()) {
          val _tmpTag: Tag
          _tmpTag = Tag(
            tagId = _stmt.getText(_columnIndexOfTagId),
            type = __TagType_stringToEnum(_stmt.getText(_columnIndexOfType)),
            name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
            slug = if (_stmt.isNull(_columnIndexOfSlug)) null else _stmt.getText(_columnIndexOfSlug),
            parentId = if (_stmt.isNull(_columnIndexOfParentId)) null else _stmt.getText(_columnIndexOfParentId),
          )
          val _tmpSubTagsCollection: MutableList<Tag> = _collectionParentTag.getValue(_stmt.getText(_columnIndexOfTagId))
          _result = TagWithSubTags(_tmpTag, _tmpSubTagsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun fetchTagsOfTypes(tagTypes: List<TagType>): List<TagWithSubTags> {
    val _sql: String = buildString {
      append("SELECT * FROM Tag WHERE type IN (")
      val _inputSize: Int = tagTypes.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: TagType in tagTypes) {
          _stmt.bindText(_argIndex, __TagType_enumToString(_item))
          _argIndex++
        }
        val _columnIndexOfTagId: Int = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _collectionParentTag: ArrayMap<String, MutableList<Tag>> = ArrayMap()
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfTagId)
          if (!_collectionParentTag.containsKey(_key)) {
            _collectionParentTag.put(_key, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionParentTag)
        val _result: MutableList<TagWithSubTags> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TagWithSubTags
          val _tmpTag: Tag
          _tmpTag = Tag(
            tagId = _stmt.getText(_columnIndexOfTagId),
            type = __TagType_stringToEnum(_stmt.getText(_columnIndexOfType)),
            name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
            slug = if (_stmt.isNull(_columnIndexOfSlug)) null else _stmt.getText(_columnIndexOfSlug),
            parentId = if (_stmt.isNull(_columnIndexOfParentId)) null else _stmt.getText(_columnIndexOfParentId),
          )
          val _tmpSubTagsCollection: MutableList<Tag> = _collectionParentTag.getValue(_stmt.getText(_columnIndexOfTagId))
          _item_1 = TagWithSubTags(_tmpTag, _tmpSubTagsCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertOrReplace(tags: List<Tag>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTag.insert(_connection, tags)
  }

  public override suspend fun insertOrReplace(tag: Tag): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTag.insert(_connection, tag)
  }

  public override suspend fun deleteAll(types: List<TagType>): Unit {
    val _sql: String = buildString {
      append("DELETE FROM Tag WHERE type IN (")
      val _inputSize: Int = types.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: TagType in types) {
          _stmt.bindText(_argIndex, __TagType_enumToString(_item))
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __TagType_enumToString(_value: TagType): String = when (_value) {
    TagType.STATION_CITY -> "STATION_CITY"
    TagType.STATION_COUNTRY -> "STATION_COUNTRY"
    TagType.STATION_LANGUAGE -> "STATION_LANGUAGE"
    TagType.PODCAST_LANGUAGE -> "PODCAST_LANGUAGE"
    TagType.STATION_GENRE -> "STATION_GENRE"
    TagType.STATION_TOPIC -> "STATION_TOPIC"
    TagType.PODCAST_CATEGORY -> "PODCAST_CATEGORY"
  }

  private fun __TagType_stringToEnum(_value: String): TagType = when (_value) {
    "STATION_CITY" -> TagType.STATION_CITY
    "STATION_LANGUAGE" -> TagType.STATION_LANGUAGE
    "PODCAST_LANGUAGE" -> TagType.PODCAST_LANGUAGE
    "STATION_GENRE" -> TagType.STATION_GENRE
    "STATION_TOPIC" -> TagType.STATION_TOPIC
    "PODCAST_CATEGORY" -> TagType.PODCAST_CATEGORY
    "STATION_COUNTRY" -> TagType.STATION_COUNTRY
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<Tag>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in smaller batches
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    _sb.append("SELECT `tagId`,`type`,`name`,`slug`,`parentId` FROM `Tag` WHERE `parentId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfTagId: Int = 0
      val _columnIndexOfType: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfSlug: Int = 3
      val _columnIndexOfParentId: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String?
        _tmpKey = if (_stmt.isNull(_itemKeyIndex)) null else _stmt.getText(_itemKeyIndex)
        if (_tmpKey != null) {
          val _tmpRelation: MutableList<Tag>? = _map[_tmpKey]
          if (_tmpRelation != null) {
            val _item_1: Tag
            val _tmpTagId: String
            _tmpTagId = _stmt.getText(_columnIndexOfTagId)
            val _tmpType: TagType
            _tmpType = __TagType_stringToEnum(_stmt.getText(_columnIndexOfType))
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpSlug: String?
            if (_stmt.isNull(_columnIndexOfSlug)) {
              _tmpSlug = null
            } else {
              _tmpSlug = _stmt.getText(_columnIndexOfSlug)
            }
            val _tmpParentId: String?
            if (_stmt.isNull(_columnIndexOfParentId)) {
              _tmpParentId = null
            } else {
              _tmpParentId = _stmt.getText(_columnIndexOfParentId)
            }
            _item_1 = Tag(_tmpTagId, _tmpType, _tmpName, _tmpSlug, _tmpParentId)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
