/*
 * Runs one of three suspendable jobs chosen by kind. Kinds 1 and 2 make two awaited calls in a row
 * on a DAO taken from the repository's database and return that DAO. Kind 3 fills the holder's
 * cache with a FrequencyConstraint entry for each listed name that is not yet a key. The label
 * field records where to resume, and savedValue, pendingList, pendingCollection and repository
 * carry locals across each suspension. create builds a fresh instance of the same kind from these
 * fields, and invoke runs that instance's invokeSuspend with Unit.
 */
package unnamed

import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.data.database.AppDatabase
import de.calteto.android.data.remote.user.FavoriteItem

import java.util.concurrent.locks.ReentrantLock

/**
 * Suspend lambda with four variants: favorite sync (0), two DAO refreshes (1, 2)
 * and loading of missing frequency constraints into the holder's cache (3).
 */
class FavoriteSyncCoroutine2 : SuspendLambda, Function1<Any?, Any?> {

    /**
     * Resume point. In kinds 1 and 2, 1 means after the first call and 2 after the second. In kind
     * 3, 2 means after a constraint lookup and 3 after the list query. Any other value makes the
     * bodies throw.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Holds the DAO in kinds 1 and 2, which is also the final result. In kind 3 it holds the name
     * iterator while suspended.
     */
    @JvmField
    var savedValue: Any? = null

    /**
     * Fixed per instance; selects both the body invokeSuspend runs and the constructor create
     * uses.
     */
    @JvmField
    val kind: Byte

    /**
     * A PlayableRepository for kinds 0 to 2. In kind 3 it starts as null and holds the current
     * name's constraint across the suspension at label 3.
     */
    @JvmField
    var repository: Any? = null

    /**
     * A list for kinds 1 and 2, a FavoriteSyncType for kind 0, and a ComponentHolder for kind 3.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var pendingCollection: Any? = null

    /**
     * In kind 3 this is the list of names to ensure, read on every resume and never cleared. In
     * kinds 1 and 2 it holds the favorites list during the first suspension.
     */
    @JvmField
    var pendingList: List<*>? = null

    /**
     * Used for kinds 1 and 2. The list becomes argument and is only read at label 0.
     */
    constructor(
        kind: Byte,
        completion: Continuation<Any?>?,
        repository: PlayableRepository?,
        list: List<*>?,
    ) : super(1, completion) {
        this.kind = kind
        this.repository = repository
        this.argument = list
    }

    /**
     * Always kind 0. The collection goes into pendingCollection, which create passes on unchanged.
     */
    constructor(
        completion: Continuation<Any?>?,
        repository: PlayableRepository?,
        type: FavoriteSyncType?,
        collection: Collection<*>?,
    ) : super(1, completion) {
        this.kind = 0
        this.repository = repository
        this.argument = type
        this.pendingCollection = collection
    }

    /**
     * Always kind 3. Leaves repository null, as loadCachedEntries expects at its start.
     */
    constructor(
        holder: ComponentHolder?,
        list: List<*>?,
        completion: Continuation<Any?>?,
    ) : super(1, completion) {
        this.kind = 3
        this.argument = holder
        this.pendingList = list
    }

    /**
     * Each branch copies the fields its constructor took. The else branch covers kind 3 and passes
     * pendingList, the names list.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return when (kind.toInt()) {
            0 -> FavoriteSyncCoroutine2(
                completion as Continuation<Any?>,
                repository as PlayableRepository?,
                argument as FavoriteSyncType?,
                pendingCollection as Collection<*>?,
            )
            1 -> FavoriteSyncCoroutine2(1, completion as Continuation<Any?>, repository as PlayableRepository?, argument as List<*>?)
            2 -> FavoriteSyncCoroutine2(2, completion as Continuation<Any?>, repository as PlayableRepository?, argument as List<*>?)
            else -> FavoriteSyncCoroutine2(argument as ComponentHolder?, pendingList, completion as Continuation<Any?>)
        }
    }

    override fun invoke(completion: Any?): Any? {
        // The cast relies on create always returning this class.
        return (create(completion as Continuation<*>) as FavoriteSyncCoroutine2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // The label is checked inside each body, so a resumed call re-enters the same body.
        return when (kind.toInt()) {
            // 0: moved to PlayableRepository.uploadRemoteFavorites
            1 -> syncFavoriteStations(result)
            2 -> syncFavoriteEpisodes(result)
            else -> loadCachedEntries(result)
        }
    }

    // Variant 0 (the first favorite sync of a type) moved to PlayableRepository.uploadRemoteFavorites.

    private fun syncFavoriteStations(result: Any?): Any? {
        // Awaits a call with CacheConfigListener(1) on the tag DAO's source, then a QueryBlock
        // over the favorites on the same source. The query result is ignored and the DAO is
        // returned.
        val tagDao: TagDao
        val favorites: List<*>?
        val output: TagDao
        when (label.toInt()) {
            0 -> {
                throwOnFailure(result)
                tagDao = (repository as PlayableRepository).database.getTagDao()
                favorites = argument as List<*>?
                savedValue = tagDao
                // These are stored before label = 1 so that branch 1 can restore them if the call
                // suspends.
                pendingList = favorites
                pendingCollection = tagDao
                label = 1
                if (performSuspending(this, tagDao.source, false, true, CacheConfigListener(1))
                    === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                ) {
                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                // Reached when the first call finished without suspending; execution continues
                // straight to the second call.
                output = tagDao
            }

            1 -> {
                tagDao = pendingCollection as TagDao
                favorites = pendingList
                output = savedValue as TagDao
                // Restores the locals first, then rethrows any failure of the first call.
                throwOnFailure(result)
            }

            2 -> {
                // The second call is done. Its result is discarded and the DAO saved at label 2 is
                // returned.
                val done = savedValue as TagDao?
                throwOnFailure(result)
                return done
            }

            else -> {
                // Any other label means resume was called without a prior start.
                throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        savedValue = output
        // Drops the list and the DAO copy before the second suspension. Only savedValue is needed
        // to produce the result at label 2.
        pendingList = null
        pendingCollection = null
        label = 2
        if (performSuspending(this, tagDao.source, false, true, QueryBlock(tagDao, favorites, 7))
            === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        ) {
            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        return output
    }

    /**
     * Same two-step pattern as syncFavoriteStations. It first awaits repository.prepare, then runs
     * a ListLoadBlock over the favorites as a transaction on the cache DAO's source.
     */
    private fun syncFavoriteEpisodes(result: Any?): Any? {
        val repository = repository as PlayableRepository
        val cacheDao: CacheDao
        val favorites: List<*>?
        val output: CacheDao
        when (label.toInt()) {
            0 -> {
                throwOnFailure(result)
                cacheDao = repository.database.getCacheDao()
                favorites = argument as List<*>?
                savedValue = cacheDao
                pendingList = favorites
                pendingCollection = cacheDao
                label = 1
                // The transaction below starts only after prepare completes, whether it suspends
                // or not.
                if (repository.prepare(this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
                output = cacheDao
            }

            1 -> {
                cacheDao = pendingCollection as CacheDao
                favorites = pendingList
                output = savedValue as CacheDao
                throwOnFailure(result)
            }

            2 -> {
                val done = savedValue as CacheDao?
                throwOnFailure(result)
                return done
            }

            else -> {
                throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // As in syncFavoriteStations, only the DAO is kept across the last suspension.
        savedValue = output
        pendingList = null
        pendingCollection = null
        label = 2
        val source = cacheDao.source
        if (performTransaction(this, ListLoadBlock(cacheDao, favorites, null, 18), source)
            === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        ) {
            return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        }
        return output
    }

    /**
     * Labels 0 and 1 await holder.load and compute the uncached names. For each name, a query with
     * code 17 fetches the constraint, then a query with code 18 fetches its list, which is stored
     * under the lock. Example: names [a, b, c] with b already cached gives four queries, for a and
     * then c. A missing constraint ends the run with Result.failure.
     */
    private fun loadCachedEntries(result: Any?): Any? {
        val entries = pendingList
        val holder = argument as ComponentHolder
        val config = holder.config as CacheConfig
        val store = holder.cache as LinkedHashMap<Any?, Any?>
        // The lock is held only around map reads and writes, never across a suspension.
        val lock = holder.lock as ReentrantLock
        val iterator: Iterator<*>
        // Labels 2 and 3 finish the pending name's step here, then the while loop continues with
        // the rest of the saved iterator.
        if (label.toInt() == 2 || label.toInt() == 3) {
            val constraint: FrequencyConstraint?
            val name: String?
            val loaded: Any?
            if (label.toInt() == 3) {
                // At label 3 the constraint was parked in repository before suspending, and the
                // result is the list.
                constraint = repository as FrequencyConstraint?
                name = pendingCollection as String?
                iterator = savedValue as Iterator<*>
                throwOnFailure(result)
                loaded = result
            } else {
                name = pendingCollection as String?
                iterator = savedValue as Iterator<*>
                throwOnFailure(result)
                // At label 2 the result is the constraint lookup for the saved name.
                constraint = result as FrequencyConstraint?
                if (constraint == null) {
                    // Names stored earlier in this run stay in the store after this failure.
                    return Result.failure<Any?>(IllegalStateException("Missing frequency constraint: " + name))
                }
                savedValue = iterator
                pendingCollection = name
                repository = constraint
                label = 3
                // Saves the same state as the loop does before its second query.
                loaded = performSuspending(this, config.database, true, false, ConstraintQuery(name, 18))
                if (loaded === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
            }
            val list = loaded as List<*>
            lock.lock()
            try {
                store[name] = ConstraintEntry(constraint, list.toList())
            } finally {
                lock.unlock()
            }
        } else {
            when (label.toInt()) {
                0 -> {
                    throwOnFailure(result)
                    label = 1
                    // The holder must finish loading before its store keys are read.
                    if (holder.load(this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                    }
                }

                1 -> throwOnFailure(result)

                else -> {
                    throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            lock.lock()
            val keys = try {
                store.keys
            } finally {
                lock.unlock()
            }
            // Only names that are not cached yet get loaded
            iterator = (entries!! - keys).iterator()
        }
        while (true) {
            if (!iterator.hasNext()) {
                // The snapshot receives the full names list, including names that were already
                // cached.
                return Result.success(ConstraintSnapshot(holder, entries))
            }
            val name = iterator.next() as String?
            savedValue = iterator
            pendingCollection = name
            // Cleared because no constraint exists yet for the new name; branch 2 does not read
            // it.
            repository = null
            label = 2
            val found = performSuspending(this, config.database, true, false, ConstraintQuery(name, 17))
            if (found === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            }
            val constraint = found as FrequencyConstraint?
                ?: return Result.failure<Any?>(IllegalStateException("Missing frequency constraint: " + name))
            savedValue = iterator
            pendingCollection = name
            repository = constraint
            label = 3
            val loaded = performSuspending(this, config.database, true, false, ConstraintQuery(name, 18))
            if (loaded === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            }
            val list = loaded as List<*>
            lock.lock()
            try {
                // The loaded list is copied with toList before it is stored.
                store[name] = ConstraintEntry(constraint, list.toList())
            } finally {
                lock.unlock()
            }
        }
    }
}
