/*
 * One suspend block whose behaviour is picked by caseId: cases 0 and 4 to 6 forward flows, case 1
 * queries pending requests, cases 2 and 3 emit into a collector, and the remaining branch emits a
 * fallback session. invoke never runs the receiving instance. It copies caseId and capture into a
 * fresh task, stores the call arguments in result and argument, and starts invokeSuspend with
 * Unit. invokeSuspend does its setup only while invoked is false. On resumption it rethrows a
 * failed param and otherwise returns without repeating the work.
 */
package unnamed

import android.util.Log
import androidx.media3.common.MediaItem
import com.google.firebase.sessions.SessionData
import com.urbanairship.json.JsonValue
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.EpisodeList
import java.util.UUID

/**
 * Suspend block shared by several flows; [caseId] selects what it does.
 */
internal class SuspendTask : CoroutineLambda, TriFunction {

    /**
     * Set before the first suspending call, so a resumed task skips the setup and finishes.
     */
    private var invoked = false

    /**
     * Holds the first invoke argument (a collector, key or throwable depending on the case); most
     * branches clear it before suspending.
     */
    private var result: Any? = null

    /**
     * Values 0 to 6 have their own branches, and any other value takes the else branch; the
     * ErrorDispatcher constructor always sets 6.
     */
    private val caseId: Byte

    private val capture: Any?

    private var argument: Any? = null

    constructor(completion: CoroutineContinuation?, capture: Any?, caseId: Byte) : super(3, completion) {
        this.caseId = caseId
        this.capture = capture
    }

    /**
     * Here argument is taken by the dispatcher, so for case 6 the second invoke parameter has to
     * travel in result instead.
     */
    constructor(dispatcher: ErrorDispatcher, listener: Action, completion: CoroutineContinuation?) :
        super(3, completion) {
        caseId = 6
        argument = dispatcher
        capture = listener
    }

    constructor(capture: Any?, completion: CoroutineContinuation?, caseId: Byte) : super(3, completion) {
        this.caseId = caseId
        this.capture = capture
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // The third parameter is the continuation; the first two become the new task's inputs.
        val completion = third as CoroutineContinuation?
        if (caseId.toInt() == 6) {
            // this case ignores the collector and only keeps the error
            val task = SuspendTask(argument as ErrorDispatcher, capture as Action, completion)
            // The collector passed as first is dropped; only the throwable in second is kept.
            task.result = second as Throwable?
            return task.invokeSuspend(Unit)
        }
        val task = SuspendTask(completion, capture, caseId)
        task.result = first
        task.argument = second
        return task.invokeSuspend(Unit)
    }

    override fun invokeSuspend(param: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            0 -> {
                val repository = capture as CachingRepository
                // On resumption, param carries the outcome of the suspended call, and a failure is
                // rethrown here.
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    val flowCollector = result as ValueCollector
                    val carrier = argument as CarrierInfo
                    val key = carrier.first as String
                    val token = carrier.second as UUID
                    val ignoreCache = ChangeFlag()
                    val timeout = LongValueHolder()
                    // The remote value flow starts with the short timeout and a fresh change flag.
                    timeout.value = CachingRepository.TIMEOUT_SHORT
                    val remoteValueFlow = LambdaFlow(
                        16,
                        RemoteValueTask(repository, key, token, timeout, ignoreCache, null)
                    )
                    val sourceFlow = repository.sourceFlow
                    val combineTask = CombineTask(repository, null, 0)
                    result = null
                    argument = null
                    // Clearing the inputs and setting invoked before any throw or suspension keeps
                    // a resumed task from rebuilding the flows.
                    invoked = true
                    if (flowCollector is FailedCollector) {
                        throw flowCollector.cause
                    }
                    val flows = arrayOf<ValueFlow>(remoteValueFlow, sourceFlow)
                    // Combines the remote flow with the repository's source flow, in that order,
                    // through CombineTask, and forwards the result to the collector.
                    if (FlowCombiner.combine(
                            this,
                            flowCollector,
                            ArrayFactory.DEFAULT,
                            TransformBlock(combineTask, null, 4),
                            flows
                        ) === suspended
                    ) {
                        outcome = suspended
                    }
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    val sDevicePendingRequestsKey = result as String?
                    val payload = argument as JsonValue?
                    val repository = capture as PlayerRepository2
                    val filter = FilterTask(16, payload)
                    result = null
                    argument = null
                    invoked = true
                    // The key and a FilterTask built over the JSON payload go to pendingRequests.
                    if (repository.pendingRequests(sDevicePendingRequestsKey, filter, this) === suspended) {
                        outcome = suspended
                    }
                }
            }
            2 -> {
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    val collector = result as ValueCollector
                    val sensorState = argument as ContentItem?
                    val marker = FlowMarker(capture as ContentSource, sensorState)
                    // This branch leaves result and argument set while it emits.
                    invoked = true
                    if (collector.emit(marker, this) === suspended) {
                        outcome = suspended
                    }
                }
            }
            3 -> {
                val value = argument
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    val collector = result as ValueCollector
                    result = null
                    // The value is stored back in argument so that the predicate can still read it
                    // after a suspended emit resumes.
                    argument = value
                    invoked = true
                    if (collector.emit(value, this) === suspended) {
                        // Returns directly rather than through outcome; after resumption the code
                        // below runs with value re-read from argument.
                        return suspended
                    }
                }
                // the value is always emitted; collecting goes on while the predicate does not hold
                val test = capture as PlayableDescriptor
                val accepted = test(value) as Boolean
                // If the predicate holds for the emitted value, this returns false, and collecting
                // stops.
                return !accepted
            }
            4 -> {
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    val flowCollector = result as ValueCollector
                    val identifier = argument as MediaIdentifier
                    val playerRepository = capture as PlayerRepository
                    // A STATION identifier is fetched as a playable from the settings store; any
                    // other type gets its playback status by slug.
                    val nowPlayingFlow = if (identifier.type === MediaType.STATION) {
                        (playerRepository.settings as SettingsStore).fetchPlayable(identifier.toPlayableIdentifier())
                    } else {
                        playerRepository.networkState.getPlaybackStatus(identifier.slug)
                    }
                    val flow = CoroutineUtils2.toFlow(nowPlayingFlow)
                    result = null
                    argument = null
                    invoked = true
                    // The chosen source is turned into a flow and every value is forwarded to the
                    // collector.
                    if (FlowUtils.forward(this, flow, flowCollector) === suspended) {
                        outcome = suspended
                    }
                }
            }
            5 -> {
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    // The collector may be null here and is passed on to forward as is.
                    val collector = result as ValueCollector?
                    val item = argument as MediaItem
                    val viewModel = capture as PlayerViewModel
                    val nowPlayingFlow = viewModel.playerRepository.observeNowPlaying(
                        MediaItemUtils.toMediaIdentifier(item)
                    )
                    result = null
                    argument = null
                    invoked = true
                    if (FlowUtils.forward(this, nowPlayingFlow, collector) === suspended) {
                        outcome = suspended
                    }
                }
            }
            6 -> {
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    val throwable = result as Throwable?
                    val context = (argument as ErrorDispatcher).context
                    val task = ListenerTask(capture as Action, throwable, null, 8)
                    result = null
                    invoked = true
                    // The listener and throwable run as a ListenerTask in the dispatcher's
                    // context.
                    if (ContextRunner.run(context, task, this) === suspended) {
                        outcome = suspended
                    }
                }
            }
            // Kind 7 (SearchRepository's episode search page save) moved to EpisodeSearchSaver.
            else -> {
                ResultChecks.throwOnFailure(param)
                if (!invoked) {
                    val firstOrNull = result as ValueCollector
                    val sExceptionHandler = argument as Throwable
                    val sessionDataStore = capture as SessionStoreHolder
                    // The fallback session data wraps a session created by the factory with a null
                    // argument.
                    val data = SessionData(sessionDataStore.sessionFactory.create(null), null)
                    Log.d(
                        "FirebaseSessions",
                        "Init session datastore failed with exception message: " +
                                sExceptionHandler.message + ". Emit fallback session " + data.a.a
                    )
                    result = null
                    invoked = true
                    // Emits that fallback session to the collector, after logging the exception
                    // message and the session value.
                    if (firstOrNull.emit(data, this) === suspended) {
                        outcome = suspended
                    }
                }
            }
        }
        // Unit when no call suspended, otherwise COROUTINE_SUSPENDED.
        return outcome
    }
}
