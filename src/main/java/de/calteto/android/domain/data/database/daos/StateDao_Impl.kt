/*
 * Implements StateDao on a RoomDatabase: it reads and writes the player state held in the
 * PlayerState table, and it loads the episodes that qualify for automatic download together with
 * their per-episode user data and external data. Writes go through two insert adapters that differ
 * only in their conflict clause, or through single-column UPDATE statements aimed at the row whose
 * id is 1. The episode queries step their result twice. A first pass collects episode ids into two
 * maps, the two fetchRelationship helpers fill those maps from EpisodeUserData and
 * EpisodeExternalData, and a second pass builds each Episode from its row plus the map entries.
 * Every method prepares its own statement and closes it in a finally block.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.EpisodeCoreData
import de.calteto.android.domain.models.EpisodeExternalData
import de.calteto.android.domain.models.EpisodeUserData
import de.calteto.android.domain.models.PlayerState
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast and array-in-data-class lint warnings for the whole class; this has no
 * effect at runtime.
 */
@Suppress("UNCHECKED_CAST", "ArrayInDataClass")
public class StateDao_Impl(
  private val db: RoomDatabase,
) : StateDao() {
  /**
   * Writes a full PlayerState row with OR REPLACE. When the new row clashes with an existing row
   * on a primary key or unique constraint, SQLite deletes the old row and inserts the new one, so
   * every column is overwritten, nulls included.
   */
  private val insertOrReplaceAdapter: EntityInsertAdapter<PlayerState> =
      object : EntityInsertAdapter<PlayerState>() {
    // The eight column names here and the parameter indexes used in bind below must stay in the
    // same order, so adding a field to PlayerState means changing both.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `PlayerState` (`id`,`state`,`activeQueueItemId`,`position`,`mediaId`,`playbackSpeed`,`queue`,`queueTitle`) VALUES (?,?,?,?,?,?,?,?)"

    // Binds parameters 1 to 8 in column order. The Int state is widened to Long and the Float
    // speed to Double, because SQLite stores only 64-bit integers and reals.
    protected override fun bind(statement: SQLiteStatement, entity: PlayerState) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.state.toLong())
      statement.bindLong(3, entity.activeQueueItemId)
      statement.bindLong(4, entity.position)
      // A null field is bound as SQL NULL, so a null mediaId stored through either adapter reads
      // back as null in fetchPlayerStateImmediate.
      val _tmpMediaId: String? = entity.mediaId
      if (_tmpMediaId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpMediaId)
      }
      statement.bindDouble(6, entity.playbackSpeed.toDouble())
      val _tmpQueue: String? = entity.queue
      if (_tmpQueue == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpQueue)
      }
      val _tmpQueueTitle: String? = entity.queueTitle
      if (_tmpQueueTitle == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpQueueTitle)
      }
    }
  }

  /**
   * Uses the same statement and binding as insertOrReplaceAdapter except for OR IGNORE. When the
   * row would clash with an existing key, SQLite skips it without error and the stored row keeps
   * its old values.
   */
  private val insertOrIgnoreAdapter: EntityInsertAdapter<PlayerState> =
      object : EntityInsertAdapter<PlayerState>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `PlayerState` (`id`,`state`,`activeQueueItemId`,`position`,`mediaId`,`playbackSpeed`,`queue`,`queueTitle`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PlayerState) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.state.toLong())
      statement.bindLong(3, entity.activeQueueItemId)
      statement.bindLong(4, entity.position)
      val _tmpMediaId: String? = entity.mediaId
      if (_tmpMediaId == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpMediaId)
      }
      statement.bindDouble(6, entity.playbackSpeed.toDouble())
      val _tmpQueue: String? = entity.queue
      if (_tmpQueue == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpQueue)
      }
      val _tmpQueueTitle: String? = entity.queueTitle
      if (_tmpQueueTitle == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpQueueTitle)
      }
    }
  }

  /**
   * Returns the player state or null. The SELECT has no WHERE or ORDER BY and the statement is
   * stepped only once, so with several rows only whichever row SQLite yields first is mapped. With
   * an empty table, step() returns false and the result is null. The call is read-only and runs
   * without an explicit transaction.
   */
  public override suspend fun `fetchPlayerStateImmediate`(): PlayerState? {
    val _cmd: String = "SELECT * FROM PlayerState"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_cmd)
      try {
        // Each index is looked up by name once, before stepping. getColumnIndexOrThrow throws if a
        // column is missing from the result, so a schema that lacks one of these eight columns
        // fails here rather than reading the wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfActiveQueueItemId: Int = getColumnIndexOrThrow(_stmt, "activeQueueItemId")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "mediaId")
        val _columnIndexOfPlaybackSpeed: Int = getColumnIndexOrThrow(_stmt, "playbackSpeed")
        val _columnIndexOfQueue: Int = getColumnIndexOrThrow(_stmt, "queue")
        val _columnIndexOfQueueTitle: Int = getColumnIndexOrThrow(_stmt, "queueTitle")
        val _result: PlayerState?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpState: Int
          // state is stored as an integer and narrowed back to Int. Long.toInt keeps only the low
          // 32 bits, so a stored 4294967298 would read back as 2.
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpActiveQueueItemId: Long
          _tmpActiveQueueItemId = _stmt.getLong(_columnIndexOfActiveQueueItemId)
          val _tmpPosition: Long
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition)
          val _tmpMediaId: String?
          if (_stmt.isNull(_columnIndexOfMediaId)) {
            _tmpMediaId = null
          } else {
            _tmpMediaId = _stmt.getText(_columnIndexOfMediaId)
          }
          val _tmpPlaybackSpeed: Float
          // The speed comes back as a Double and is narrowed to Float, which mirrors the widening
          // in bind. A value such as 1.5 round-trips exactly; a value such as 1.1 round-trips only
          // to Float precision.
          _tmpPlaybackSpeed = _stmt.getDouble(_columnIndexOfPlaybackSpeed).toFloat()
          val _tmpQueue: String?
          if (_stmt.isNull(_columnIndexOfQueue)) {
            _tmpQueue = null
          } else {
            _tmpQueue = _stmt.getText(_columnIndexOfQueue)
          }
          val _tmpQueueTitle: String?
          if (_stmt.isNull(_columnIndexOfQueueTitle)) {
            _tmpQueueTitle = null
          } else {
            _tmpQueueTitle = _stmt.getText(_columnIndexOfQueueTitle)
          }
          // The arguments are positional and must follow the PlayerState constructor order: id,
          // state, activeQueueItemId, position, mediaId, playbackSpeed, queue, queueTitle.
          _result = PlayerState(_tmpId,_tmpState,_tmpActiveQueueItemId,_tmpPosition,_tmpMediaId,_tmpPlaybackSpeed,_tmpQueue,_tmpQueueTitle)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the OR IGNORE insert on a writable connection inside a transaction. If a conflicting row
   * already exists, the call has no effect and raises no error.
   */
  public override suspend fun `insertOrIgnore`(playerState: PlayerState): Unit {
    performSuspending(db, false, true) { _connection ->
      insertOrIgnoreAdapter.insert(_connection, playerState)
    }
  }

  /**
   * Runs the OR REPLACE insert on a writable connection inside a transaction, so the given state
   * completely overwrites any conflicting stored row.
   */
  public override suspend fun `insertOrReplace`(playerState: PlayerState): Unit {
    performSuspending(db, false, true) { _connection ->
      insertOrReplaceAdapter.insert(_connection, playerState)
    }
  }

  /**
   * Runs the inherited StateDao implementation inside a single database transaction, so every
   * database call it makes commits together, or rolls back together if it throws.
   */
  public override suspend fun mergePlayerQueue(queue: String): Unit = performInTransactionSuspending(db) {
    super@StateDao_Impl.mergePlayerQueue(queue)
  }

  /**
   * Wrapped the same way as mergePlayerQueue: the inherited title merge runs as one transaction.
   */
  public override suspend fun mergePlayerQueueTitle(queueTitle: String): Unit = performInTransactionSuspending(db) {
    super@StateDao_Impl.mergePlayerQueueTitle(queueTitle)
  }

  /**
   * Lists episodes of podcasts whose PodcastUserData row has both isFavorite and isAutoDownload
   * set, newest publishDate first. Both flags are tested for plain truth, so any non-zero value
   * passes. SQLite sorts NULL below every other value, so episodes without a publishDate come last
   * in this descending order. The inner joins drop an episode whose podcast has no PodcastCoreData
   * or PodcastUserData row.
   */
  public override suspend fun `selectAutoDownloadCandidatesImmediate`(): List<Episode> {
    val _cmd: String = "SELECT e.* FROM EpisodeCoreData e JOIN PodcastCoreData p ON p.id = e.parentId JOIN PodcastUserData u on (p.id = u.podcastId) WHERE u.isFavorite AND u.isAutoDownload ORDER BY e.publishDate DESC"
    // The call is read-only but runs inside a transaction, so both passes over the result and the
    // relation queries between them see the same data.
    return performSuspending(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_cmd)
      try {
        // Only e.* is selected, so "id" and the other names refer to EpisodeCoreData columns and
        // cannot collide with columns of the podcast tables.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLogo44x44: Int = getColumnIndexOrThrow(_stmt, "logo44x44")
        val _columnIndexOfLogo100x100: Int = getColumnIndexOrThrow(_stmt, "logo100x100")
        val _columnIndexOfLogo175x175: Int = getColumnIndexOrThrow(_stmt, "logo175x175")
        val _columnIndexOfLogo300x300: Int = getColumnIndexOrThrow(_stmt, "logo300x300")
        val _columnIndexOfLogo630x630: Int = getColumnIndexOrThrow(_stmt, "logo630x630")
        val _columnIndexOfLogo1200x1200: Int = getColumnIndexOrThrow(_stmt, "logo1200x1200")
        val _columnIndexOfLogo2160x2160: Int = getColumnIndexOrThrow(_stmt, "logo2160x2160")
        val _columnIndexOfStrikingColor1: Int = getColumnIndexOrThrow(_stmt, "strikingColor1")
        val _columnIndexOfStrikingColor2: Int = getColumnIndexOrThrow(_stmt, "strikingColor2")
        val _columnIndexOfParentTitle: Int = getColumnIndexOrThrow(_stmt, "parentTitle")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publishDate")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        // Both maps are keyed by episode id and start with null values. A repeated id only
        // rewrites the same key, so each id appears once in the relation queries.
        val _collectionUserData: ArrayMap<String, EpisodeUserData?> = ArrayMap()
        val _collectionExternalData: ArrayMap<String, EpisodeExternalData?> = ArrayMap()
        // In the first pass only the ids are read, to collect the keys that the relation queries
        // need.
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _collectionUserData.put(_key, null)
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _collectionExternalData.put(_key_1, null)
        }
        // Rewinds the statement so the same query can be stepped again; without this step the
        // second loop would find no rows.
        _stmt.reset()
        // Both relation loads use this same connection and fill the map values in place before any
        // Episode is built.
        fetchRelationshipEpisodeUserData(_connection, _collectionUserData)
        fetchRelationshipEpisodeExternalData(_connection, _collectionExternalData)
        val _result: MutableList<Episode> = mutableListOf()
        // In the second pass each row becomes an EpisodeCoreData, which is combined with whatever
        // the two relation maps hold for its id.
        while (_stmt.step()) {
          val _item: Episode
          val _tmpCoreData: EpisodeCoreData
          val _tmpId: String
          // id, title and parentId are read without a null check, so they are treated as non-null
          // columns. The optional columns below go through isNull first, so SQL NULL maps to
          // Kotlin null.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLogo44x44: String?
          if (_stmt.isNull(_columnIndexOfLogo44x44)) {
            _tmpLogo44x44 = null
          } else {
            _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44)
          }
          val _tmpLogo100x100: String?
          if (_stmt.isNull(_columnIndexOfLogo100x100)) {
            _tmpLogo100x100 = null
          } else {
            _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100)
          }
          val _tmpLogo175x175: String?
          if (_stmt.isNull(_columnIndexOfLogo175x175)) {
            _tmpLogo175x175 = null
          } else {
            _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175)
          }
          val _tmpLogo300x300: String?
          if (_stmt.isNull(_columnIndexOfLogo300x300)) {
            _tmpLogo300x300 = null
          } else {
            _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300)
          }
          val _tmpLogo630x630: String?
          if (_stmt.isNull(_columnIndexOfLogo630x630)) {
            _tmpLogo630x630 = null
          } else {
            _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630)
          }
          val _tmpLogo1200x1200: String?
          if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
            _tmpLogo1200x1200 = null
          } else {
            _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200)
          }
          val _tmpLogo2160x2160: String?
          if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
            _tmpLogo2160x2160 = null
          } else {
            _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160)
          }
          val _tmpStrikingColor1: String?
          if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
            _tmpStrikingColor1 = null
          } else {
            _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1)
          }
          val _tmpStrikingColor2: String?
          if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
            _tmpStrikingColor2 = null
          } else {
            _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2)
          }
          val _tmpParentTitle: String?
          if (_stmt.isNull(_columnIndexOfParentTitle)) {
            _tmpParentTitle = null
          } else {
            _tmpParentTitle = _stmt.getText(_columnIndexOfParentTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          val _tmpPublishDate: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmpPublishDate = null
          } else {
            _tmpPublishDate = _stmt.getLong(_columnIndexOfPublishDate)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            // duration is narrowed from Long to Int in the same way as state in
            // fetchPlayerStateImmediate, so only the low 32 bits are kept.
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          _tmpCoreData = EpisodeCoreData(_tmpId,_tmpTitle,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpParentTitle,_tmpDescription,_tmpParentId,_tmpPublishDate,_tmpDuration,_tmpUrl)
          val _tmpItem: EpisodeUserData?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // The lookup yields null when EpisodeUserData has no row for this episode, so the
          // Episode gets null user data even though its key was collected.
          _tmpItem = _collectionUserData[_tmpKey]
          val _tmpExternalData: EpisodeExternalData?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // The same holds for external data: an episode without an EpisodeExternalData row is
          // built with null here.
          _tmpExternalData = _collectionExternalData[_tmpKey_1]
          _item = Episode(_tmpCoreData,_tmpItem,_tmpExternalData)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites only the queue column of the row whose id is 1; the other columns stay as they are.
   * If no such row exists, the UPDATE matches nothing and the call returns normally, so the row
   * has to exist beforehand for the value to be kept.
   */
  public override suspend fun `updatePlayerQueue`(queueJson: String): Unit {
    val _cmd: String = "UPDATE PlayerState SET queue = ? WHERE id = 1"
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_cmd)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, queueJson)
        // A single step executes the UPDATE, which yields no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same pattern as updatePlayerQueue for the queueTitle column: only the row with id
   * 1 is touched, and a missing row stays missing without error.
   */
  public override suspend fun `updatePlayerQueueTitle`(title: String): Unit {
    val _cmd: String = "UPDATE PlayerState SET queueTitle = ? WHERE id = 1"
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_cmd)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, title)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This overload is restricted to the given podcast ids and otherwise uses the same joins, flags
   * and ordering as the version without parameters. The SQL is built on each call because the
   * number of placeholders depends on the collection size.
   */
  public override suspend fun `selectAutoDownloadCandidatesImmediate`(podcasts: Collection<String>):
      List<Episode> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT e.* FROM EpisodeCoreData e JOIN PodcastCoreData p ON p.id = e.parentId JOIN PodcastUserData u ON (p.id = u.podcastId) WHERE p.id IN (")
    val _inputSize: Int = podcasts.size
    // Writes one comma-separated ? per element, so three podcast ids give p.id IN (?,?,?). An
    // empty collection leaves the list empty, and because SQLite accepts an empty IN list, no rows
    // match.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND u.isFavorite AND u.isAutoDownload ORDER BY e.publishDate DESC")
    val _cmd: String = _stringBuilder.toString()
    return performSuspending(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_cmd)
      try {
        var _argIndex: Int = 1
        // Binds the ids in the collection's iteration order, starting at index 1, so they match
        // the placeholders one to one. A duplicate id is bound twice but matches the same podcast
        // rows.
        for (_item: String in podcasts) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLogo44x44: Int = getColumnIndexOrThrow(_stmt, "logo44x44")
        val _columnIndexOfLogo100x100: Int = getColumnIndexOrThrow(_stmt, "logo100x100")
        val _columnIndexOfLogo175x175: Int = getColumnIndexOrThrow(_stmt, "logo175x175")
        val _columnIndexOfLogo300x300: Int = getColumnIndexOrThrow(_stmt, "logo300x300")
        val _columnIndexOfLogo630x630: Int = getColumnIndexOrThrow(_stmt, "logo630x630")
        val _columnIndexOfLogo1200x1200: Int = getColumnIndexOrThrow(_stmt, "logo1200x1200")
        val _columnIndexOfLogo2160x2160: Int = getColumnIndexOrThrow(_stmt, "logo2160x2160")
        val _columnIndexOfStrikingColor1: Int = getColumnIndexOrThrow(_stmt, "strikingColor1")
        val _columnIndexOfStrikingColor2: Int = getColumnIndexOrThrow(_stmt, "strikingColor2")
        val _columnIndexOfParentTitle: Int = getColumnIndexOrThrow(_stmt, "parentTitle")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publishDate")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _collectionUserData: ArrayMap<String, EpisodeUserData?> = ArrayMap()
        val _collectionExternalData: ArrayMap<String, EpisodeExternalData?> = ArrayMap()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _collectionUserData.put(_key, null)
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _collectionExternalData.put(_key_1, null)
        }
        // Rewinds for the second pass. The podcast ids bound above stay attached to the statement
        // across the reset, so the rerun returns the same rows.
        _stmt.reset()
        fetchRelationshipEpisodeUserData(_connection, _collectionUserData)
        fetchRelationshipEpisodeExternalData(_connection, _collectionExternalData)
        val _result: MutableList<Episode> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Episode
          val _tmpCoreData: EpisodeCoreData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpLogo44x44: String?
          if (_stmt.isNull(_columnIndexOfLogo44x44)) {
            _tmpLogo44x44 = null
          } else {
            _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44)
          }
          val _tmpLogo100x100: String?
          if (_stmt.isNull(_columnIndexOfLogo100x100)) {
            _tmpLogo100x100 = null
          } else {
            _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100)
          }
          val _tmpLogo175x175: String?
          if (_stmt.isNull(_columnIndexOfLogo175x175)) {
            _tmpLogo175x175 = null
          } else {
            _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175)
          }
          val _tmpLogo300x300: String?
          if (_stmt.isNull(_columnIndexOfLogo300x300)) {
            _tmpLogo300x300 = null
          } else {
            _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300)
          }
          val _tmpLogo630x630: String?
          if (_stmt.isNull(_columnIndexOfLogo630x630)) {
            _tmpLogo630x630 = null
          } else {
            _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630)
          }
          val _tmpLogo1200x1200: String?
          if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
            _tmpLogo1200x1200 = null
          } else {
            _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200)
          }
          val _tmpLogo2160x2160: String?
          if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
            _tmpLogo2160x2160 = null
          } else {
            _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160)
          }
          val _tmpStrikingColor1: String?
          if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
            _tmpStrikingColor1 = null
          } else {
            _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1)
          }
          val _tmpStrikingColor2: String?
          if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
            _tmpStrikingColor2 = null
          } else {
            _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2)
          }
          val _tmpParentTitle: String?
          if (_stmt.isNull(_columnIndexOfParentTitle)) {
            _tmpParentTitle = null
          } else {
            _tmpParentTitle = _stmt.getText(_columnIndexOfParentTitle)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          val _tmpPublishDate: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmpPublishDate = null
          } else {
            _tmpPublishDate = _stmt.getLong(_columnIndexOfPublishDate)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          _tmpCoreData = EpisodeCoreData(_tmpId,_tmpTitle,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpParentTitle,_tmpDescription,_tmpParentId,_tmpPublishDate,_tmpDuration,_tmpUrl)
          val _tmpItem: EpisodeUserData?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _tmpItem = _collectionUserData[_tmpKey]
          val _tmpExternalData: EpisodeExternalData?
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _tmpExternalData = _collectionExternalData[_tmpKey_1]
          _item_1 = Episode(_tmpCoreData,_tmpItem,_tmpExternalData)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each key of _map with its EpisodeExternalData row, or leaves the key's value null when
   * no row exists. An empty map returns at once, so no query is prepared for zero keys. The helper
   * uses the caller's connection, so inside the episode queries it runs within their transaction.
   */
  private fun fetchRelationshipEpisodeExternalData(_connection: SQLiteConnection,
      _map: ArrayMap<String, EpisodeExternalData?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to keep the number of bound arguments per query small
    if (_map.size > 999) {
      // Each chunk arrives as a smaller map in a recursive call, passes the size check and reaches
      // the query below. Returning right after this block keeps the full key set from also being
      // queried in one statement.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchRelationshipEpisodeExternalData(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selects episodeId first and size second; the fixed indexes 0 and 1 below depend on that
    // order.
    _stringBuilder.append("SELECT `episodeId`,`size` FROM `EpisodeExternalData` WHERE `episodeId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds the keys in key-set order. For the keys "a" and "b" the statement reads IN (?,?), with
    // "a" at index 1 and "b" at index 2.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "episodeId")
      // If the result has no episodeId column, nothing is filled and every value stays null; the
      // finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions follow the SELECT list above rather than a lookup by name, so reordering
      // that list requires changing these constants.
      val _columnIndexOfEpisodeId: Int = 0
      val _columnIndexOfSize: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only requested keys are stored. If two rows share an episodeId, the later row overwrites
        // the earlier one in the map.
        if (_tmpKey in _map) {
          val _item_1: EpisodeExternalData?
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpSize: Long?
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize)
          }
          _item_1 = EpisodeExternalData(_tmpEpisodeId,_tmpSize)
          // Replacing the null placeholder here is what the episode query's second pass later
          // reads for this id.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works the same way as fetchRelationshipEpisodeExternalData, but for the fifteen
   * EpisodeUserData columns. An empty map returns early, an oversized map is split into chunks,
   * and each matching row replaces the null value stored under its episode id.
   */
  private fun fetchRelationshipEpisodeUserData(_connection: SQLiteConnection,
      _map: ArrayMap<String, EpisodeUserData?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to keep the number of bound arguments per query small
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchRelationshipEpisodeUserData(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The order of these fifteen columns fixes the constant indexes 0 to 14 assigned below.
    _stringBuilder.append("SELECT `episodeId`,`detailSeen`,`startedTime`,`isFavorite`,`favoriteRank`,`playbackDone`,`playbackDoneTime`,`playbackProgress`,`downloadProgress`,`downloadDone`,`downloadVisible`,`downloadRequested`,`downloadRank`,`downloadStartedTime`,`speed` FROM `EpisodeUserData` WHERE `episodeId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "episodeId")
      // A result without an episodeId column leaves every value null, and the statement is still
      // closed in the finally block.
      if (_itemKeyIndex == -1) {
        return
      }
      // These indexes are positional and must match the SELECT list above entry for entry.
      val _columnIndexOfEpisodeId: Int = 0
      val _columnIndexOfDetailSeen: Int = 1
      val _columnIndexOfStartedTime: Int = 2
      val _columnIndexOfIsFavorite: Int = 3
      val _columnIndexOfFavoriteRank: Int = 4
      val _columnIndexOfPlaybackDone: Int = 5
      val _columnIndexOfPlaybackDoneTime: Int = 6
      val _columnIndexOfPlaybackProgress: Int = 7
      val _columnIndexOfDownloadProgress: Int = 8
      val _columnIndexOfDownloadDone: Int = 9
      val _columnIndexOfDownloadVisible: Int = 10
      val _columnIndexOfDownloadRequested: Int = 11
      val _columnIndexOfDownloadRank: Int = 12
      val _columnIndexOfDownloadStartedTime: Int = 13
      val _columnIndexOfSpeed: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_tmpKey in _map) {
          val _item_1: EpisodeUserData?
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          // Boolean columns are stored as integers. A non-zero value reads as true, so both 1 and
          // 2 give true and only 0 gives false; the same rule applies to isFavorite and the
          // playback and download flags below.
          val _tmpDetailSeen: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDetailSeen).toInt()
          _tmpDetailSeen = _tmp != 0
          val _tmpStartedTime: Long?
          if (_stmt.isNull(_columnIndexOfStartedTime)) {
            _tmpStartedTime = null
          } else {
            _tmpStartedTime = _stmt.getLong(_columnIndexOfStartedTime)
          }
          val _tmpIsFavorite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_1 != 0
          val _tmpFavoriteRank: Int?
          if (_stmt.isNull(_columnIndexOfFavoriteRank)) {
            _tmpFavoriteRank = null
          } else {
            _tmpFavoriteRank = _stmt.getLong(_columnIndexOfFavoriteRank).toInt()
          }
          val _tmpPlaybackDone: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPlaybackDone).toInt()
          _tmpPlaybackDone = _tmp_2 != 0
          val _tmpPlaybackDoneTime: Long?
          if (_stmt.isNull(_columnIndexOfPlaybackDoneTime)) {
            _tmpPlaybackDoneTime = null
          } else {
            _tmpPlaybackDoneTime = _stmt.getLong(_columnIndexOfPlaybackDoneTime)
          }
          val _tmpPlaybackProgress: Long?
          if (_stmt.isNull(_columnIndexOfPlaybackProgress)) {
            _tmpPlaybackProgress = null
          } else {
            _tmpPlaybackProgress = _stmt.getLong(_columnIndexOfPlaybackProgress)
          }
          val _tmpDownloadProgress: Int?
          if (_stmt.isNull(_columnIndexOfDownloadProgress)) {
            _tmpDownloadProgress = null
          } else {
            _tmpDownloadProgress = _stmt.getLong(_columnIndexOfDownloadProgress).toInt()
          }
          val _tmpDownloadDone: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDownloadDone).toInt()
          _tmpDownloadDone = _tmp_3 != 0
          val _tmpDownloadVisible: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfDownloadVisible).toInt()
          _tmpDownloadVisible = _tmp_4 != 0
          val _tmpDownloadRequested: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfDownloadRequested).toInt()
          _tmpDownloadRequested = _tmp_5 != 0
          val _tmpDownloadRank: Int?
          if (_stmt.isNull(_columnIndexOfDownloadRank)) {
            _tmpDownloadRank = null
          } else {
            _tmpDownloadRank = _stmt.getLong(_columnIndexOfDownloadRank).toInt()
          }
          val _tmpDownloadStartedTime: Long?
          if (_stmt.isNull(_columnIndexOfDownloadStartedTime)) {
            _tmpDownloadStartedTime = null
          } else {
            _tmpDownloadStartedTime = _stmt.getLong(_columnIndexOfDownloadStartedTime)
          }
          val _tmpSpeed: Float
          // speed is read without a null check, unlike the optional columns around it, and is
          // narrowed from Double to Float.
          _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
          _item_1 = EpisodeUserData(_tmpEpisodeId,_tmpDetailSeen,_tmpStartedTime,_tmpIsFavorite,_tmpFavoriteRank,_tmpPlaybackDone,_tmpPlaybackDoneTime,_tmpPlaybackProgress,_tmpDownloadProgress,_tmpDownloadDone,_tmpDownloadVisible,_tmpDownloadRequested,_tmpDownloadRank,_tmpDownloadStartedTime,_tmpSpeed)
          // Overwrites the null placeholder for this episode id, so a later Episode built from
          // this map carries this user data.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converters: each mapped field is a number, a Boolean
     * stored as an integer, or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
