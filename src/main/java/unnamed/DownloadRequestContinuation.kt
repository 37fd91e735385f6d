/*
 * Updates stored download flags as a suspendable coroutine body: resumeLabel 1 handles one
 * playable found by slug, and any other label handles a list of podcasts. invoke builds a fresh
 * copy through create and starts it with a Unit result. invokeSuspend passes a DAO block plus
 * itself as continuation to DatabaseRunner.runSuspending, then returns either the suspension
 * marker or Unit. started is the only state kept between the first call and the resume, so it is
 * set before the database call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Podcast

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * One class carries suspend lambda bodies, and resumeLabel picks which one runs. Label 1 updates
 * one playable, and any other value updates a list of podcasts (label 0, saving an episode
 * download request, moved to SaveDownloadRequestBlock).
 */
class DownloadRequestContinuation : SuspendLambda, Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /**
     * False until the body has launched its database call; once true, the next invokeSuspend is
     * treated as the resume after suspension and only rethrows a failed result.
     */
    var started = false

    /**
     * Arity 2 matches the CoroutineScope and continuation parameters of invoke; create copies
     * source, argument and download unchanged into each new instance.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        resultContinuation: BaseNowPlaying,
        resumeValue: Any?,
        forActionsOfPlayable: Boolean,
        completion: Continuation<*>?,
        resumeLabel: Byte
    ) : super(2, completion as Continuation<Any?>?) {
        source = resultContinuation
        argument = resumeValue
        download = forActionsOfPlayable
        this.resumeLabel = resumeLabel
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit?> {
        // Label 1 yields a copy with label 1; any other label yields a copy with label 2, which
        // invokeSuspend sends to the podcast-list branch.
        return when (resumeLabel.toInt()) {
            1 -> {
                val x = DownloadRequestContinuation(source as FavoriteStationsRepository, argument as PlayableIdentifier?, download, completion, 1)
                x as Continuation<Unit?>
            }
            else -> {
                val x = DownloadRequestContinuation(source as FavoriteStationsRepository, argument as List<*>?, download, completion, 2)
                x as Continuation<Unit?>
            }
        }
    }

    override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Unit?>): Any? {
        return when (resumeLabel.toInt()) {
            // Each call works on a new copy, so started on this instance stays untouched and the
            // copy begins at its first step.
            1 -> (create(coroutineScope, completion) as DownloadRequestContinuation).invokeSuspend(
                Result.success(Unit)
            )
            else -> (create(coroutineScope, completion) as DownloadRequestContinuation).invokeSuspend(
                Result.success(Unit)
            )
        }
    }

    // resumeLabel selects which of the merged lambda bodies runs
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendMarker = COROUTINE_SUSPENDED
        when (resumeLabel.toInt()) {
            // Label 0 (saving an episode download request) moved to SaveDownloadRequestBlock.
            1 -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val dataSource = (source as FavoriteStationsRepository).repository
                    val identifier = argument as PlayableIdentifier?
                    started = true
                    val playableDao = dataSource.database.playableDao()
                    // A null identifier throws here, after started has already been set to true.
                    val slug = identifier!!.slug
                    // Passing this as continuation lets DatabaseRunner resume this instance when a
                    // suspended update finishes, landing in the started branch above.
                    val updateResult = DatabaseRunner.runSuspending(
                        this,
                        PlayableDaoBlock(playableDao, slug, download, null, 2),
                        playableDao.database
                    )
                    if (updateResult === suspendMarker) {
                        return suspendMarker
                    }
                }
                return Unit
            }
            else -> {
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val dataSource = (source as FavoriteStationsRepository).repository
                    @Suppress("UNCHECKED_CAST")
                    val downloadsByPodcast = (argument as List<Podcast>).associateWith { download }
                    started = true
                    val playableDao = dataSource.database.playableDao()
                    val updateResult = DatabaseRunner.runSuspending(
                        this,
                        PlayableDaoMapBlock(playableDao, downloadsByPodcast, null, 14),
                        playableDao.database
                    )
                    if (updateResult === suspendMarker) {
                        return suspendMarker
                    }
                }
                return Unit
            }
        }
    }

    /**
     * 1 selects the single-playable body; other values select the podcast-list body.
     */
    val resumeLabel: Byte
    val source: BaseNowPlaying
    /**
     * A PlayableIdentifier for label 1, a List of Podcast otherwise.
     */
    val argument: Any?
    val download: Boolean
}
