/*
 * Maps SQLite query results into Podcast and Station models, together with their detail, user,
 * external and tag data, using one SQLiteConnection passed in by the caller. Each entity read
 * steps through its rows once and collects every id into local ArrayMaps keyed by that id. It then
 * rewinds the statement and hands the maps to the __fetchRelationship helpers on the same
 * connection. Finally it steps again, building each model from the row's columns plus the map
 * entries for its id. The class keeps no state between calls, and every method that prepares a
 * statement closes it in a finally block. Two further readers return a single text column as a
 * list of ids, and two binders put an Int limit into the first parameter of an already prepared
 * statement.
 */
package de.calteto.android.domain.`data`.database.daos

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.`data`.database.converters.FieldConverters
import de.calteto.android.domain.`data`.database.converters.ListConverters
import de.calteto.android.domain.models.Podcast
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastTagRelation
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.Station
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationTagRelation
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.Stream
import de.calteto.android.domain.models.Tag

// The query helpers below fill the related maps in a first pass over the rows, then reset the
// statement and build the model objects row by row.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
public class PlayableDao_Impl() : PlayableDao() {
  /**
   * Returns every row of the given SQL as a Podcast, in the order the statement yields the rows.
   * Columns are read by fixed position, so the SQL must select id, name, the seven logo columns,
   * the two striking colors, categories and author in exactly that order. When there are no rows,
   * both passes do nothing and the result is an empty list, not null.
   */
  private fun fetchAllFavoritePodcastsQuery(_sql: String, _connection: SQLiteConnection):
      List<Podcast> {
      // The same prepared statement serves both passes over the rows. The finally block below
      // closes it on every exit, including when a column read, a converter or a relationship
      // helper throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are hard-coded rather than looked up by name. Reordering, adding or dropping a
        // column in the SQL shifts every read below. For example, a column inserted before name
        // would be read as the name at index 1, and author would move to index 13, which this code
        // never reads.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfLogo44x44: Int = 2
        val _columnIndexOfLogo100x100: Int = 3
        val _columnIndexOfLogo175x175: Int = 4
        val _columnIndexOfLogo300x300: Int = 5
        val _columnIndexOfLogo630x630: Int = 6
        val _columnIndexOfLogo1200x1200: Int = 7
        val _columnIndexOfLogo2160x2160: Int = 8
        val _columnIndexOfStrikingColor1: Int = 9
        val _columnIndexOfStrikingColor2: Int = 10
        val _columnIndexOfCategories: Int = 11
        val _columnIndexOfAuthor: Int = 12
        // One map per relationship, keyed by podcast id and local to this call. Single-valued
        // relations (detail, user, external) start with a null value for each id. List relations
        // start with an empty list for each id.
        val _collectionDetailData: ArrayMap<String, PodcastDetailData?> =
            ArrayMap<String, PodcastDetailData?>()
        val _collectionUserData: ArrayMap<String, PodcastUserData?> =
            ArrayMap<String, PodcastUserData?>()
        val _collectionExternalData: ArrayMap<String, PodcastExternalData?> =
            ArrayMap<String, PodcastExternalData?>()
        val _collectionTags: ArrayMap<String, MutableList<Tag>> =
            ArrayMap<String, MutableList<Tag>>()
        val _collectionTagRelations: ArrayMap<String, MutableList<PodcastTagRelation>> =
            ArrayMap<String, MutableList<PodcastTagRelation>>()
        // First pass: only the id column is read, so that every id is registered in all five maps
        // before any related data is queried. The id is read once per map, and each read returns
        // the same text for the current row.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          // Putting null again for an id that is already present changes nothing, so duplicate ids
          // collapse to one key. For rows with ids a, b, a, the map ends with the two keys a and
          // b.
          _collectionDetailData.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
          _collectionUserData.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
          _collectionExternalData.put(_tmpKey_2, null)
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
          // The containsKey check keeps the list already stored for a repeated id instead of
          // replacing it. Each id therefore owns exactly one list object, and the second pass
          // hands that object to every row with that id.
          if (!_collectionTags.containsKey(_tmpKey_3)) {
            _collectionTags.put(_tmpKey_3, mutableListOf<Tag>())
          }
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTagRelations.containsKey(_tmpKey_4)) {
            _collectionTagRelations.put(_tmpKey_4, mutableListOf<PodcastTagRelation>())
          }
        }
        // Rewinds the statement to before its first row so the second loop can read the same rows
        // again. Without this, the next step would report no more rows and the method would return
        // an empty list even when rows exist.
        _stmt.reset()
        // The helpers receive the connection and the maps already holding every id, so the related
        // values for those ids can be filled in. They must run between the two passes, because the
        // second pass only reads from the maps.
        __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetailData)
        __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionUserData)
        __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
        __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
        val _result: MutableList<Podcast> = mutableListOf<Podcast>()
        // Second pass: each row becomes one Podcast. The list therefore has one element per row,
        // and a repeated id yields two elements.
        while (_stmt.step()) {
          val _tmpItem: Podcast
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          // The id above is read without an isNull check into a non-null String, so the query is
          // relied on to give every row an id. Every other text column follows this pattern: a
          // NULL column becomes Kotlin null, and anything else is read with getText.
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCategories)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCategories)
          }
          // Categories are stored as one text column and turned into a list of nullable strings by
          // ListConverters.toStringList. A NULL column is passed to the converter as null rather
          // than skipped.
          val _tmpCategories: List<String?> = ListConverters.toStringList(_tmp)
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          // Core fields are passed by position, so this argument order must match the
          // PodcastCoreData constructor exactly. Two adjacent String? arguments swapped here would
          // still compile.
          val _tmpPodcastCoreData: PodcastCoreData = PodcastCoreData(_tmpId, _tmpName,
              _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630,
              _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2,
              _tmpCategories, _tmpAuthor)
          val _tmpDetailData: PodcastDetailData?
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
          // ArrayMap.get returns whatever is stored for this id. That is the null placed in the
          // first pass unless the detail helper replaced it, so a podcast with no matching detail
          // gets null detail data.
          _tmpDetailData = _collectionDetailData.get(_tmpKey_5)
          val _tmpUserData: PodcastUserData?
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
          _tmpUserData = _collectionUserData.get(_tmpKey_6)
          val _tmpExternalData: PodcastExternalData?
          val _tmpKey_7: String = _stmt.getText(_columnIndexOfId)
          _tmpExternalData = _collectionExternalData.get(_tmpKey_7)
          val _tmpTagsCollection: MutableList<Tag>
          val _tmpKey_8: String = _stmt.getText(_columnIndexOfId)
          // getValue throws NoSuchElementException for a missing key, unlike get. Every id reached
          // here was also stepped over in the first pass, which put a list under it, so the lookup
          // relies on that key still being present.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_8)
          val _tmpTagRelationsCollection: MutableList<PodcastTagRelation>
          val _tmpKey_9: String = _stmt.getText(_columnIndexOfId)
          _tmpTagRelationsCollection = _collectionTagRelations.getValue(_tmpKey_9)
          // The tag and tag-relation arguments are the map's own list objects, not copies. Two
          // rows with the same id produce two Podcast objects that share the same list instances.
          _tmpItem = Podcast(_tmpPodcastCoreData,_tmpDetailData,_tmpUserData,_tmpExternalData,_tmpTagsCollection,_tmpTagRelationsCollection)
          _result.add(_tmpItem)
        }
        // The result is returned from inside the try, so the finally block closes the statement
        // after the list is complete.
        return _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Station version of the favorite-podcasts read. It uses the same two passes and fixed column
   * positions, but reads nineteen columns, builds no external-data relation, and converts several
   * columns to Boolean or list values.
   */
  private fun fetchAllFavoriteStationsQuery(_sql: String, _connection: SQLiteConnection):
      List<Station> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions 0 to 18 must follow the select order of the SQL. Indexes 11 and 12 are read as
        // integers, and 14, 17 and 18 are read as text and then converted.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfLogo44x44: Int = 2
        val _columnIndexOfLogo100x100: Int = 3
        val _columnIndexOfLogo175x175: Int = 4
        val _columnIndexOfLogo300x300: Int = 5
        val _columnIndexOfLogo630x630: Int = 6
        val _columnIndexOfLogo1200x1200: Int = 7
        val _columnIndexOfLogo2160x2160: Int = 8
        val _columnIndexOfStrikingColor1: Int = 9
        val _columnIndexOfStrikingColor2: Int = 10
        val _columnIndexOfHasValidStreams: Int = 11
        val _columnIndexOfIsBlocked: Int = 12
        val _columnIndexOfAdParams: Int = 13
        val _columnIndexOfStreams: Int = 14
        val _columnIndexOfCity: Int = 15
        val _columnIndexOfCountry: Int = 16
        val _columnIndexOfTopics: Int = 17
        val _columnIndexOfGenres: Int = 18
        // Four maps instead of five: stations get no external-data relation here, so a Station is
        // built from core data, detail data, user data and the two lists.
        val _collectionDetailData: ArrayMap<String, StationDetailData?> =
            ArrayMap<String, StationDetailData?>()
        val _collectionUserData: ArrayMap<String, StationUserData?> =
            ArrayMap<String, StationUserData?>()
        val _collectionTags: ArrayMap<String, MutableList<Tag>> =
            ArrayMap<String, MutableList<Tag>>()
        val _collectionTagRelations: ArrayMap<String, MutableList<StationTagRelation>> =
            ArrayMap<String, MutableList<StationTagRelation>>()
        // First pass: collect each station id into the four maps. The null puts and the
        // containsKey guards behave as in the podcast reads, so a repeated id keeps one entry and
        // one list.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          _collectionDetailData.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
          _collectionUserData.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTags.containsKey(_tmpKey_2)) {
            _collectionTags.put(_tmpKey_2, mutableListOf<Tag>())
          }
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTagRelations.containsKey(_tmpKey_3)) {
            _collectionTagRelations.put(_tmpKey_3, mutableListOf<StationTagRelation>())
          }
        }
        // Rewinds the statement so the second loop can see the rows again after the relationship
        // helpers have used the connection.
        _stmt.reset()
        // The station reads call the tag helper without the _1 suffix, while the podcast reads in
        // this class call the _1 variant. Each call fills the map built in the first pass for its
        // own rows.
        __fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _collectionDetailData)
        __fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _collectionUserData)
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionTags)
        __fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _collectionTagRelations)
        val _result: MutableList<Station> = mutableListOf<Station>()
        // Second pass: one Station per row, in statement order, with duplicates kept.
        while (_stmt.step()) {
          val _tmpItem: Station
          val _tmpCoreData: StationCoreData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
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
          val _tmpHasValidStreams: Boolean
          // Booleans are stored as integers: 1 gives true and 0 gives false. getLong returns 0 for
          // a NULL column, so NULL also gives false. The value is narrowed to Int before it is
          // compared with zero.
          _tmpHasValidStreams = _stmt.getLong(_columnIndexOfHasValidStreams).toInt() != 0
          val _tmpIsBlocked: Boolean
          _tmpIsBlocked = _stmt.getLong(_columnIndexOfIsBlocked).toInt() != 0
          val _tmpAdParams: String?
          if (_stmt.isNull(_columnIndexOfAdParams)) {
            _tmpAdParams = null
          } else {
            _tmpAdParams = _stmt.getText(_columnIndexOfAdParams)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStreams)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStreams)
          }
          // The streams column is a single text value that FieldConverters.toStreams turns into a
          // List<Stream>. As with the list columns, a NULL column reaches the converter as null.
          val _tmpStreams: List<Stream> = FieldConverters.toStreams(_tmp)
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTopics)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTopics)
          }
          // Topics and genres each pass through ListConverters.toStringList in the same way as
          // podcast categories.
          val _tmpTopics: List<String?> = ListConverters.toStringList(_tmp_1)
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGenres)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGenres)
          }
          val _tmpGenres: List<String?> = ListConverters.toStringList(_tmp_2)
          // All nineteen core fields are passed by position, so this order must match the
          // StationCoreData constructor. The two Booleans and the many String? arguments would
          // still compile if swapped.
          _tmpCoreData =
              StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres)
          val _tmpDetailData: StationDetailData?
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
          // Null unless the detail helper stored a value for this id over the null placed in the
          // first pass.
          _tmpDetailData = _collectionDetailData.get(_tmpKey_4)
          val _tmpUserData: StationUserData?
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
          _tmpUserData = _collectionUserData.get(_tmpKey_5)
          val _tmpTagsCollection: MutableList<Tag>
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
          // getValue depends on the first pass having put a list under every id, exactly as in the
          // podcast reads.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_6)
          val _tmpTagRelationsCollection: MutableList<StationTagRelation>
          val _tmpKey_7: String = _stmt.getText(_columnIndexOfId)
          _tmpTagRelationsCollection = _collectionTagRelations.getValue(_tmpKey_7)
          // As with podcasts, Stations that share an id share the same tag and tag-relation list
          // objects.
          _tmpItem = Station(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpTagsCollection,_tmpTagRelationsCollection)
          _result.add(_tmpItem)
        }
        return _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Same mapping as the favorite-podcasts read, but the SQL takes one parameter, bound to listId.
   * Columns are also looked up by name after binding, so the select order in the SQL does not
   * matter here, only the column names.
   */
  private fun fetchAllPodcastsForListQuery(
    _sql: String,
    listId: Long,
    _connection: SQLiteConnection,
  ): List<Podcast> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are numbered from 1, so listId fills the first placeholder in the SQL. It is
        // bound before the first step, so both passes run the query with it.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, listId)
        // getColumnIndexOrThrow resolves each name against the prepared statement's result columns
        // and throws if the name is absent. A renamed or missing column therefore fails here,
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLogo44x44: Int = getColumnIndexOrThrow(_stmt, "logo44x44")
        val _columnIndexOfLogo100x100: Int = getColumnIndexOrThrow(_stmt, "logo100x100")
        val _columnIndexOfLogo175x175: Int = getColumnIndexOrThrow(_stmt, "logo175x175")
        val _columnIndexOfLogo300x300: Int = getColumnIndexOrThrow(_stmt, "logo300x300")
        val _columnIndexOfLogo630x630: Int = getColumnIndexOrThrow(_stmt, "logo630x630")
        val _columnIndexOfLogo1200x1200: Int = getColumnIndexOrThrow(_stmt, "logo1200x1200")
        val _columnIndexOfLogo2160x2160: Int = getColumnIndexOrThrow(_stmt, "logo2160x2160")
        val _columnIndexOfStrikingColor1: Int = getColumnIndexOrThrow(_stmt, "strikingColor1")
        val _columnIndexOfStrikingColor2: Int = getColumnIndexOrThrow(_stmt, "strikingColor2")
        val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _collectionDetailData: ArrayMap<String, PodcastDetailData?> =
            ArrayMap<String, PodcastDetailData?>()
        val _collectionUserData: ArrayMap<String, PodcastUserData?> =
            ArrayMap<String, PodcastUserData?>()
        val _collectionExternalData: ArrayMap<String, PodcastExternalData?> =
            ArrayMap<String, PodcastExternalData?>()
        val _collectionTags: ArrayMap<String, MutableList<Tag>> =
            ArrayMap<String, MutableList<Tag>>()
        val _collectionTagRelations: ArrayMap<String, MutableList<PodcastTagRelation>> =
            ArrayMap<String, MutableList<PodcastTagRelation>>()
        // First pass over the rows for this list: register each podcast id in all five maps,
        // keeping one entry per distinct id.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          _collectionDetailData.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
          _collectionUserData.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
          _collectionExternalData.put(_tmpKey_2, null)
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTags.containsKey(_tmpKey_3)) {
            _collectionTags.put(_tmpKey_3, mutableListOf<Tag>())
          }
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTagRelations.containsKey(_tmpKey_4)) {
            _collectionTagRelations.put(_tmpKey_4, mutableListOf<PodcastTagRelation>())
          }
        }
        // Rewinds the statement for the second pass. SQLite keeps bound parameters across a reset,
        // so the second pass runs with the same listId.
        _stmt.reset()
        __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetailData)
        __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionUserData)
        __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
        __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
        val _result: MutableList<Podcast> = mutableListOf<Podcast>()
        // Second pass: build one Podcast per row using the name-based indexes found above.
        while (_stmt.step()) {
          val _tmpItem: Podcast
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCategories)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCategories)
          }
          // NULL categories are passed to the converter as null, as in the favorite read.
          val _tmpCategories: List<String?> = ListConverters.toStringList(_tmp)
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPodcastCoreData: PodcastCoreData = PodcastCoreData(_tmpId, _tmpName,
              _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630,
              _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2,
              _tmpCategories, _tmpAuthor)
          val _tmpDetailData: PodcastDetailData?
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
          // Null detail data means the helper left the first-pass null in place for this id.
          _tmpDetailData = _collectionDetailData.get(_tmpKey_5)
          val _tmpUserData: PodcastUserData?
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
          _tmpUserData = _collectionUserData.get(_tmpKey_6)
          val _tmpExternalData: PodcastExternalData?
          val _tmpKey_7: String = _stmt.getText(_columnIndexOfId)
          _tmpExternalData = _collectionExternalData.get(_tmpKey_7)
          val _tmpTagsCollection: MutableList<Tag>
          val _tmpKey_8: String = _stmt.getText(_columnIndexOfId)
          // Relies on the list placed under this id in the first pass.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_8)
          val _tmpTagRelationsCollection: MutableList<PodcastTagRelation>
          val _tmpKey_9: String = _stmt.getText(_columnIndexOfId)
          _tmpTagRelationsCollection = _collectionTagRelations.getValue(_tmpKey_9)
          // Rows with the same id share their tag and relation lists.
          _tmpItem = Podcast(_tmpPodcastCoreData,_tmpDetailData,_tmpUserData,_tmpExternalData,_tmpTagsCollection,_tmpTagRelationsCollection)
          _result.add(_tmpItem)
        }
        return _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Station counterpart of the per-list podcast read. It binds listId as the only parameter and
   * resolves all nineteen column names before reading any rows.
   */
  private fun fetchAllStationsForListQuery(
    _sql: String,
    listId: Long,
    _connection: SQLiteConnection,
  ): List<Station> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // listId fills the first placeholder, and the binding stays in effect after the reset
        // below.
        _stmt.bindLong(_argIndex, listId)
        // Each name lookup throws if the SQL does not return that column, so the select list must
        // include all nineteen names.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLogo44x44: Int = getColumnIndexOrThrow(_stmt, "logo44x44")
        val _columnIndexOfLogo100x100: Int = getColumnIndexOrThrow(_stmt, "logo100x100")
        val _columnIndexOfLogo175x175: Int = getColumnIndexOrThrow(_stmt, "logo175x175")
        val _columnIndexOfLogo300x300: Int = getColumnIndexOrThrow(_stmt, "logo300x300")
        val _columnIndexOfLogo630x630: Int = getColumnIndexOrThrow(_stmt, "logo630x630")
        val _columnIndexOfLogo1200x1200: Int = getColumnIndexOrThrow(_stmt, "logo1200x1200")
        val _columnIndexOfLogo2160x2160: Int = getColumnIndexOrThrow(_stmt, "logo2160x2160")
        val _columnIndexOfStrikingColor1: Int = getColumnIndexOrThrow(_stmt, "strikingColor1")
        val _columnIndexOfStrikingColor2: Int = getColumnIndexOrThrow(_stmt, "strikingColor2")
        val _columnIndexOfHasValidStreams: Int = getColumnIndexOrThrow(_stmt, "hasValidStreams")
        val _columnIndexOfIsBlocked: Int = getColumnIndexOrThrow(_stmt, "isBlocked")
        val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
        val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfTopics: Int = getColumnIndexOrThrow(_stmt, "topics")
        val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
        val _collectionDetailData: ArrayMap<String, StationDetailData?> =
            ArrayMap<String, StationDetailData?>()
        val _collectionUserData: ArrayMap<String, StationUserData?> =
            ArrayMap<String, StationUserData?>()
        val _collectionTags: ArrayMap<String, MutableList<Tag>> =
            ArrayMap<String, MutableList<Tag>>()
        val _collectionTagRelations: ArrayMap<String, MutableList<StationTagRelation>> =
            ArrayMap<String, MutableList<StationTagRelation>>()
        // First pass: collect each station id into the four maps, with duplicates collapsing to
        // one key.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          _collectionDetailData.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
          _collectionUserData.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTags.containsKey(_tmpKey_2)) {
            _collectionTags.put(_tmpKey_2, mutableListOf<Tag>())
          }
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTagRelations.containsKey(_tmpKey_3)) {
            _collectionTagRelations.put(_tmpKey_3, mutableListOf<StationTagRelation>())
          }
        }
        // Rewinds the statement to the first row, keeping the bound listId, so the second loop
        // reads the same rows.
        _stmt.reset()
        __fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _collectionDetailData)
        __fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _collectionUserData)
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionTags)
        __fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _collectionTagRelations)
        val _result: MutableList<Station> = mutableListOf<Station>()
        while (_stmt.step()) {
          val _tmpItem: Station
          val _tmpCoreData: StationCoreData
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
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
          val _tmpHasValidStreams: Boolean
          // 1 gives true and 0 or NULL gives false, the same as hasValidStreams above.
          _tmpHasValidStreams = _stmt.getLong(_columnIndexOfHasValidStreams).toInt() != 0
          val _tmpIsBlocked: Boolean
          _tmpIsBlocked = _stmt.getLong(_columnIndexOfIsBlocked).toInt() != 0
          val _tmpAdParams: String?
          if (_stmt.isNull(_columnIndexOfAdParams)) {
            _tmpAdParams = null
          } else {
            _tmpAdParams = _stmt.getText(_columnIndexOfAdParams)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfStreams)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfStreams)
          }
          // The stored streams text becomes a List<Stream> through FieldConverters.
          val _tmpStreams: List<Stream> = FieldConverters.toStreams(_tmp)
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTopics)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTopics)
          }
          val _tmpTopics: List<String?> = ListConverters.toStringList(_tmp_1)
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGenres)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGenres)
          }
          val _tmpGenres: List<String?> = ListConverters.toStringList(_tmp_2)
          _tmpCoreData =
              StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres)
          val _tmpDetailData: StationDetailData?
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
          _tmpDetailData = _collectionDetailData.get(_tmpKey_4)
          val _tmpUserData: StationUserData?
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
          _tmpUserData = _collectionUserData.get(_tmpKey_5)
          val _tmpTagsCollection: MutableList<Tag>
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
          // getValue relies on the first-pass list for this id.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_6)
          val _tmpTagRelationsCollection: MutableList<StationTagRelation>
          val _tmpKey_7: String = _stmt.getText(_columnIndexOfId)
          _tmpTagRelationsCollection = _collectionTagRelations.getValue(_tmpKey_7)
          // Stations sharing an id share their list objects.
          _tmpItem = Station(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpTagsCollection,_tmpTagRelationsCollection)
          _result.add(_tmpItem)
        }
        return _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Returns the first column of every row as text, in the order the statement yields the rows. It
   * makes a single pass with no relationship maps and no reset, so any ordering comes entirely
   * from the SQL.
   */
  private fun fetchFavoritePodcastIdsOrderedQuery(_sql: String, _connection: SQLiteConnection): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          // Only column 0 is read, and without an isNull check, so the SQL is relied on to return
          // a non-null text value first in each row.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Binds limits to the first parameter of a statement that the caller has already prepared. It
   * neither steps nor closes the statement, so preparing, stepping and closing stay with the
   * caller, and the binding must happen before the first step.
   */
  private fun bindFavoritePodcastsLimit(limits: Int, _stmt: SQLiteStatement) {
    var _argIndex: Int = 1
    // The Int is widened to Long for bindLong, and every Int fits. For example, 20 is bound as
    // 20L, and a negative value is passed through unchanged.
    _stmt.bindLong(_argIndex, limits.toLong())
  }

  /**
   * Reads station ids the same way as the podcast version: column 0 of each row as text, in
   * statement order, in a single pass.
   */
  private fun fetchFavoriteStationIdsOrderedQuery(_sql: String, _connection: SQLiteConnection): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Same binding as for podcasts: limits goes into parameter 1 of the caller's statement.
   */
  private fun bindFavoriteStationsLimit(limits: Int, _stmt: SQLiteStatement) {
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, limits.toLong())
  }

  private
      /**
       * Returns only the first row of the SQL as a Podcast, or null when there are no rows. The
       * first pass still walks every row, so related data is fetched for all returned ids even
       * though only the first is built.
       */
      fun fetchLastFavoritePodcastImmediateQuery(_sql: String, _connection: SQLiteConnection): Podcast? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Fixed positions, identical to the favorite-podcasts read, so the SQL must select the
        // same thirteen columns in the same order.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfName: Int = 1
        val _columnIndexOfLogo44x44: Int = 2
        val _columnIndexOfLogo100x100: Int = 3
        val _columnIndexOfLogo175x175: Int = 4
        val _columnIndexOfLogo300x300: Int = 5
        val _columnIndexOfLogo630x630: Int = 6
        val _columnIndexOfLogo1200x1200: Int = 7
        val _columnIndexOfLogo2160x2160: Int = 8
        val _columnIndexOfStrikingColor1: Int = 9
        val _columnIndexOfStrikingColor2: Int = 10
        val _columnIndexOfCategories: Int = 11
        val _columnIndexOfAuthor: Int = 12
        val _collectionDetailData: ArrayMap<String, PodcastDetailData?> =
            ArrayMap<String, PodcastDetailData?>()
        val _collectionUserData: ArrayMap<String, PodcastUserData?> =
            ArrayMap<String, PodcastUserData?>()
        val _collectionExternalData: ArrayMap<String, PodcastExternalData?> =
            ArrayMap<String, PodcastExternalData?>()
        val _collectionTags: ArrayMap<String, MutableList<Tag>> =
            ArrayMap<String, MutableList<Tag>>()
        val _collectionTagRelations: ArrayMap<String, MutableList<PodcastTagRelation>> =
            ArrayMap<String, MutableList<PodcastTagRelation>>()
        // Registers the id of every row in the maps, not just the first.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          _collectionDetailData.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
          _collectionUserData.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
          _collectionExternalData.put(_tmpKey_2, null)
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTags.containsKey(_tmpKey_3)) {
            _collectionTags.put(_tmpKey_3, mutableListOf<Tag>())
          }
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTagRelations.containsKey(_tmpKey_4)) {
            _collectionTagRelations.put(_tmpKey_4, mutableListOf<PodcastTagRelation>())
          }
        }
        // Rewinds the statement so that the single step below lands on the first row again.
        _stmt.reset()
        __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetailData)
        __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionUserData)
        __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
        __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
        __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
        val _result: Podcast?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCategories)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCategories)
          }
          val _tmpCategories: List<String?> = ListConverters.toStringList(_tmp)
          val _tmpAuthor: String?
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          }
          val _tmpPodcastCoreData: PodcastCoreData = PodcastCoreData(_tmpId, _tmpName,
              _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630,
              _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2,
              _tmpCategories, _tmpAuthor)
          val _tmpDetailData: PodcastDetailData?
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
          _tmpDetailData = _collectionDetailData.get(_tmpKey_5)
          val _tmpUserData: PodcastUserData?
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
          _tmpUserData = _collectionUserData.get(_tmpKey_6)
          val _tmpExternalData: PodcastExternalData?
          val _tmpKey_7: String = _stmt.getText(_columnIndexOfId)
          _tmpExternalData = _collectionExternalData.get(_tmpKey_7)
          val _tmpTagsCollection: MutableList<Tag>
          val _tmpKey_8: String = _stmt.getText(_columnIndexOfId)
          // getValue relies on the list that the first pass stored under this id.
          _tmpTagsCollection = _collectionTags.getValue(_tmpKey_8)
          val _tmpTagRelationsCollection: MutableList<PodcastTagRelation>
          val _tmpKey_9: String = _stmt.getText(_columnIndexOfId)
          _tmpTagRelationsCollection = _collectionTagRelations.getValue(_tmpKey_9)
          _result =
              Podcast(_tmpPodcastCoreData,_tmpDetailData,_tmpUserData,_tmpExternalData,_tmpTagsCollection,_tmpTagRelationsCollection)
        } else {
          // Reached only when the statement yields no rows at all, which also left every map
          // empty.
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
  }

}
