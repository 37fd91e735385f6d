/*
 * Supplies Room with the concrete database behind AppDatabase. DAO instances are created on first
 * use through lazy fields, and the overridden getters hand them out. Room calls
 * createOpenDelegate, createInvalidationTracker and createAutoMigrations while it builds the
 * database. clearAllTables and the tracker name the same tables in the same order. No
 * auto-migration spec or provided type converter has to be registered on the builder.
 */
package de.calteto.android.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate as OpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import de.calteto.android.data.database.daos.SubscriptionDAO
import kotlin.reflect.KClass

import unnamed.AppDatabaseOpenDelegate
import unnamed.DaoProvider
import unnamed.EpisodeDao
import unnamed.GeneratedAutoMigration
import unnamed.PlayableDao
import unnamed.PodcastDao
import unnamed.StationDao
import unnamed.TagDao
import unnamed.UserDao

@Suppress("unchecked_cast")
class AppDatabase_Impl : AppDatabase() {

    /**
     * DaoProvider gets this database and a byte, and the byte is what tells the seven providers
     * apart. lazy uses its default synchronized mode, so each DAO is built once, on the first
     * getter call, even if several threads ask at the same moment.
     */
    @JvmField val _playableDao = lazy(DaoProvider(this, 1.toByte()))
    @JvmField val _searchDao = lazy(DaoProvider(this, 2.toByte()))
    @JvmField val _stationDao = lazy(DaoProvider(this, 3.toByte()))
    @JvmField val _podcastDao = lazy(DaoProvider(this, 5.toByte()))
    @JvmField val _userDao = lazy(DaoProvider(this, 6.toByte()))
    @JvmField val _subscriptionDao = lazy(DaoProvider(this, 7.toByte()))
    @JvmField val _tagDao = lazy(DaoProvider(this, 9.toByte()))

    /**
     * Reading value triggers the single build. The cast throws ClassCastException if the provider
     * for that byte yields another type, so each field's byte and the getter's return type must
     * correspond.
     */
    override fun getPlayableDao(): PlayableDao = _playableDao.value as PlayableDao

    override fun getSearchDao(): StationDao = _searchDao.value as StationDao

    override fun getStationDao(): EpisodeDao = _stationDao.value as EpisodeDao

    override fun getPodcastDao(): PodcastDao = _podcastDao.value as PodcastDao

    override fun getTagDao(): TagDao = _tagDao.value as TagDao

    override fun getSubscriptionDao(): SubscriptionDAO = _subscriptionDao.value as SubscriptionDAO

    override fun getUserDao(): UserDao = _userDao.value as UserDao

    /**
     * Room calls this when it opens the database. The callback passes its argument on to
     * internalInitInvalidationTracker, so the tracker built below is initialised once the database
     * is open.
     */
    override fun createOpenDelegate(): OpenDelegate {
        return AppDatabaseOpenDelegate { internalInitInvalidationTracker(it) }
    }

    /**
     * Empties every table at once; true tells Room foreign keys are in use, so rows are removed
     * with them taken into account.
     */
    override fun clearAllTables() {
        super.performClear(
            true, "StationCoreData", "StationDetailData", "StationUserData", "StationFavoriteUserData",
            "StationRecentUserDataRaw", "StationTagRelation", "StationUserAgentBlockedData", "EpisodeList",
            "EpisodeCoreData", "EpisodeUserData", "EpisodeBookmarkUserData", "EpisodeRecentUserDataRaw",
            "EpisodeExternalData", "PodcastCoreData", "PodcastDetailData", "PodcastUserData",
            "PodcastFavoriteUserData", "PodcastTagRelation", "PlayableList", "Tag", "Song", "Recommendation",
            "StationListRelation", "PodcastListRelation", "EpisodeListRelation", "ActivePlayerItem", "SearchTerm",
            "User", "SubscriptionData", "GoogleSubscription", "Permission"
        )
    }

    /**
     * Maps each view to the tables it reads. For example, a write to EpisodeCoreData or
     * EpisodeUserData also marks queries on downloadstate stale, and PodcastUserData does the same
     * for autodownloadstate. The shadow-table map stays empty because no table is registered with
     * one. View keys are lowercase, unlike the table names.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        val downloadDependsSet = mutableSetOf("EpisodeCoreData", "EpisodeUserData")
        _viewTables["downloadstate"] = downloadDependsSet

        val autoDepends = mutableSetOf("PodcastUserData")
        _viewTables["autodownloadstate"] = autoDepends

        val stationRecentDepends = mutableSetOf("StationRecentUserDataRaw")
        _viewTables["stationrecentuserdata"] = stationRecentDepends

        val episodeRecentDepends = mutableSetOf("EpisodeRecentUserDataRaw")
        _viewTables["episoderecentuserdata"] = episodeRecentDepends

        // Only the tables listed here are observed for changes. They match clearAllTables name for
        // name, so a new entity table belongs in both lists.
        return InvalidationTracker(
            this, _shadowTablesMap, _viewTables,
            "StationCoreData",
            "StationDetailData",
            "StationUserData",
            "StationFavoriteUserData",
            "StationRecentUserDataRaw",
            "StationTagRelation",
            "StationUserAgentBlockedData",
            "EpisodeList",
            "EpisodeCoreData",
            "EpisodeUserData",
            "EpisodeBookmarkUserData",
            "EpisodeRecentUserDataRaw",
            "EpisodeExternalData",
            "PodcastCoreData",
            "PodcastDetailData",
            "PodcastUserData",
            "PodcastFavoriteUserData",
            "PodcastTagRelation",
            "PlayableList",
            "Tag",
            "Song",
            "Recommendation",
            "StationListRelation",
            "PodcastListRelation",
            "EpisodeListRelation",
            "ActivePlayerItem",
            "SearchTerm",
            "User",
            "SubscriptionData",
            "GoogleSubscription",
            "Permission"
        )
    }

    /**
     * autoMigrationSpecs is not read. The 93→94 and 96→97 steps (VersionMigration bytes 13 and
     * 14) are left out: their statements exist nowhere in the sources (see AppDatabase.MIGRATIONS).
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Returns a fresh list holding exactly two generated steps, chosen by bytes 0 and 1. Room
        // merges these with the migrations given to its builder.
        val list = ArrayList<Migration>()
        list.add(GeneratedAutoMigration(0.toByte()))
        list.add(GeneratedAutoMigration(1.toByte()))
        return list
    }

    /**
     * An empty set means the builder need not be given any AutoMigrationSpec instance.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    /**
     * Every DAO maps to an empty list, so none of them needs a type converter instance supplied
     * through the builder.
     */
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap[PlayableDao::class] = emptyList()
        _typeConvertersMap[StationDao::class] = emptyList()
        _typeConvertersMap[EpisodeDao::class] = emptyList()
        _typeConvertersMap[PodcastDao::class] = emptyList()
        _typeConvertersMap[UserDao::class] = emptyList()
        _typeConvertersMap[SubscriptionDAO::class] = emptyList()
        _typeConvertersMap[TagDao::class] = emptyList()
        return _typeConvertersMap
    }
}
