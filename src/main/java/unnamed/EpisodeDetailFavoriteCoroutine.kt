package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.getBestLogoUrl
import de.calteto.android.data.database.AppDatabase

/**
 * A two-argument suspendable lambda whose three jobs share fields whose meaning depends on kind.
 * Kind 0 shows the episode detail dialog when the lifecycle is absent or at least RESUMED. It
 * reuses any fragment already tagged EPISODE_DETAIL. Kind 1 calls the Id5Fetcher's fetch and
 * stores the result in the fetcher's results observable, resuming there if fetch suspends. Kind 2
 * logs the favourites and hands an update to BundleFormatter.withTransaction on the repository's
 * database. invoke always runs a copy made by create.
 */
class EpisodeDetailFavoriteCoroutine : ArityLambda, BinaryFunction {
    /**
     * 0 selects the dialog job, 1 the fetch job and 2 the favourites job.
     */
    val kind: Byte
    /**
     * This holds the FragmentManager for kind 0, the Id5Fetcher for kind 1, and the favourites
     * list for kind 2.
     */
    val owner: Any?
    val argument: Any?
    val flag: Boolean
    /**
     * This is the ScreenLifecycle for kind 0 and the FavoriteStationsRepository for kind 2. For
     * kind 1 it is filled with the results observable before fetch is called, so a resume can
     * still reach it.
     */
    var host: Any? = null
    /**
     * For kind 0 this is the dialog's autostart value. For kinds 1 and 2 it records that the
     * suspending call was started and steers the resume branch.
     */
    var started: Boolean = false

    constructor(fetcher: Id5Fetcher, key: String, flag: Boolean, completion: CoroutineContinuation?) :
        super(2, completion) {
        kind = 1
        owner = fetcher
        argument = key
        this.flag = flag
    }

    constructor(
        lifecycle: ScreenLifecycle?,
        fragmentManager: FragmentManager,
        completion: CoroutineContinuation?,
        episode: Episode,
        autostart: Boolean,
        adAllowed: Boolean
    ) : super(2, completion) {
        kind = 0
        host = lifecycle
        owner = fragmentManager
        argument = episode
        started = autostart
        flag = adAllowed
    }

    constructor(
        repository: FavoriteStationsRepository,
        favorites: List<*>,
        isFavorite: Boolean,
        type: PlayableType,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        kind = 2
        host = repository
        owner = favorites
        flag = isFavorite
        argument = type
    }

    /**
     * This copies the fields of the current kind onto a fresh instance with the given completion;
     * the value argument is not used.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation = when (kind) {
        0.toByte() -> EpisodeDetailFavoriteCoroutine(
            host as ScreenLifecycle?, owner as FragmentManager, completion, argument as Episode, started, flag
        )

        1.toByte() -> EpisodeDetailFavoriteCoroutine(owner as Id5Fetcher, argument as String, flag, completion)
        else -> EpisodeDetailFavoriteCoroutine(
            host as FavoriteStationsRepository, owner as List<*>, flag, argument as PlayableType, completion
        )
    }

    override fun invoke(scope: Any?, completion: Any?): Any? = when (kind) {
        // The dialog job never returns COROUTINE_SUSPENDED, so its result is dropped and Unit is
        // returned.
        0.toByte() -> {
            (create(scope as CoroutineScope4, completion as CoroutineContinuation) as EpisodeDetailFavoriteCoroutine)
                .invokeSuspend(UnitValue.instance)
            UnitValue.instance
        }

        1.toByte() -> (create(scope as CoroutineScope4, completion as CoroutineContinuation) as EpisodeDetailFavoriteCoroutine)
            .invokeSuspend(UnitValue.instance)

        else -> (create(scope as CoroutineScope4, completion as CoroutineContinuation) as EpisodeDetailFavoriteCoroutine)
            .invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0.toByte() -> {
                val fm = owner as FragmentManager
                ResultUtils.throwOnFailure(result)

                val lifecycle = host as ScreenLifecycle?
                if (lifecycle == null || (lifecycle as ScreenLifecycleRegistry).currentState >= LifecycleState.RESUMED) {
                    // Reusing the tagged fragment means repeated calls do not stack a second
                    // dialog.
                    var fragment: BaseDialogFragment? = fm.findFragmentByTag("EPISODE_DETAIL") as BaseDialogFragment?
                    if (fragment == null) {
                        val episode = argument as Episode
                        val autostart = started
                        fragment = EpisodeDetailDialogFragment()
                        val args = Bundle()
                        args.putString("BUNDLE_KEY_TITLE", episode.name)
                        args.putString("BUNDLE_KEY_DESCRIPTION", episode.parentTitle)
                        args.putString("BUNDLE_KEY_LOGO_URL", episode.getBestLogoUrl())
                        args.putBoolean("BUNDLE_KEY_AUTOSTART", autostart)
                        args.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", flag)
                        args.putParcelable("BUNDLE_KEY_MEDIA", episode)
                        // The parent id is tagged as a PODCAST identifier.
                        args.putParcelable(
                            "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                            PlayableIdentifier(episode.parentId, PlayableType.PODCAST)
                        )
                        fragment.arguments = args
                    }
                    // The isAdded check keeps an already shown fragment from being added again.
                    // showNow commits the transaction immediately instead of queuing it.
                    if (!fragment.isAdded) {
                        fragment.showNow(fm, "EPISODE_DETAIL")
                    }
                }
                UnitValue.instance
            }

            1.toByte() -> {
                val observed: ObservableValue
                val moduleInstance: Any?
                if (started) {
                    observed = host as ObservableValue
                    ResultUtils.throwOnFailure(result)
                    moduleInstance = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val serviceInstance = owner as Id5Fetcher
                    observed = serviceInstance.results
                    val stringValue = argument as String
                    host = observed
                    started = true
                    moduleInstance = serviceInstance.fetch(stringValue, flag, this)
                    if (moduleInstance === CoroutineState.COROUTINE_SUSPENDED) {
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                }
                // The value is set the same way whether fetch returned directly or through a
                // resume.
                observed.setValue(moduleInstance)
                UnitValue.instance
            }

            else -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val repository = host as FavoriteStationsRepository
                    val dbWrapper = repository.playableRepository
                    val favorites = owner as List<Playable>
                    val playableType = argument as PlayableType
                    // The flag is set before the transaction call, so a resume takes the upper
                    // branch and only rethrows a failure.
                    started = true
                    val logger = Log2.logger
                    // These favourite values are collected only for the log line below.
                    val flagList = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(favorites, 10))
                    for (item in favorites) {
                        flagList.add(item.favorite)
                    }
                    val isFavorite = flag
                    logger.info(
                        "saveFavorites with: favorites = %s, type = %s, isFavorite = %s",
                        *arrayOf(flagList, playableType, isFavorite)
                    )
                    val roomDb: AppDatabase = dbWrapper.database
                    // The FavoriteUpdateCoroutine carries the flag, repository, favourites and
                    // type, and is passed with this continuation and the database to
                    // BundleFormatter.withTransaction.
                    val saved = BundleFormatter.withTransaction(
                        this, FavoriteUpdateCoroutine(isFavorite, dbWrapper, favorites, playableType, null), roomDb
                    )
                    if (saved === CoroutineState.COROUTINE_SUSPENDED) {
                        return CoroutineState.COROUTINE_SUSPENDED
                    }
                }
                UnitValue.instance
            }
        }
    }
}
