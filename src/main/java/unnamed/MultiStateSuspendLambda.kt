/*
 * Runs one of several suspending bodies chosen by id, each over the target object cast to the type
 * that body needs. Every body is a two-step machine: started is set just before the first
 * suspending call, so a resumption skips the setup and either returns the resumed result or
 * finishes with Unit or an error. invoke builds a fresh copy through create and starts it; for ids
 * outside 0 to 5 and 9 to 12, invoke returns the suspension marker whatever the body returned.
 * Several collecting variants treat a normal return of collect as an error.
 */
package unnamed

import android.content.SharedPreferences
import com.urbanairship.automation.engine.AutomationStore
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment
import de.calteto.android.base.consts.MediaType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MultiStateSuspendLambda(
    val target: Any,
    completion: Continuation<Any?>?,
    val id: Byte
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    // Set once the body has been entered; a later call is a resumption
    var started = false

    /**
     * The copy keeps target and id but gets a fresh started flag, so each invocation runs its body
     * from the beginning.
     */
    override fun create(completion: Continuation<*>): Continuation<Any?> =
        MultiStateSuspendLambda(target, completion as Continuation<Any?>, id)

    override fun invoke(completion: Continuation<Any?>): Any? {
        val suspendedMarker = COROUTINE_SUSPENDED
        val value = Unit
        return when (id.toInt()) {
            0, 1, 2, 3, 4, 5, 9, 10, 11, 12 -> (create(completion) as MultiStateSuspendLambda).invokeSuspend(value)
            // The collecting variants report suspension whatever the body returned
            else -> (create(completion) as MultiStateSuspendLambda).invokeSuspend(value).let { suspendedMarker }
        }
    }

    /**
     * The id decides both the target's type and the meaning of result; branches that return result
     * on resumption pass back what the suspended call produced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspendedMarker = COROUTINE_SUSPENDED
        return when (id.toInt()) {
            0 -> {
                if (started) {
                    result
                } else {
                    val p = target as SuspendTask
                    started = true
                    SuspendTask.execute(p, this)
                }
            }
            1 -> {
                val result1 = if (started) {
                    result
                } else {
                    val p = target as NamedUserAction
                    started = true
                    val value = p.updates
                    // Waits for the first value of the transformed updates flow; the body then
                    // unwraps it as a WrappedResult, whether it arrived directly or through
                    // resumption.
                    val pending = FlowAwaiting.awaitFirst(FlowTransform(value, 13), DelayedAction(0L, null, 0), this)
                    if (pending === suspendedMarker) return suspendedMarker
                    pending
                }
                (result1 as WrappedResult).value
            }
            2 -> {
                if (started) {
                    Unit
                } else {
                    val p = target as nw9
                    started = true
                    // Removes only the keys listed in f, or every entry when f is null, and
                    // commits synchronously so the outcome is known before going on.
                    val editor = (p.e.value as SharedPreferences).edit()
                    val keys = p.f as MutableSet<String>?
                    if (keys == null) {
                        editor.clear()
                    } else {
                        for (key in keys) {
                            editor.remove(key)
                        }
                    }
                    val success = editor.commit()
                    if (success) {
                        val sharedPrefs = p.e.value as SharedPreferences
                        // The preferences file itself is deleted only when the commit left it with
                        // no entries; in either successful case the key set in f is then cleared.
                        if (sharedPrefs.all.isEmpty()) {
                            p.c.deleteSharedPreferences(p.d)
                        }
                        keys?.clear()
                        Unit
                    } else {
                        // A failed commit raises an error and leaves both the file and the key set
                        // untouched.
                        IoErrors.raise("Unable to delete migrated keys from SharedPreferences.")
                        null
                    }
                }
            }
            3 -> {
                if (started) {
                    result
                } else {
                    val p = target as SuspendBlock
                    started = true
                    p.invoke(this)
                }
            }
            4 -> {
                val p = target as AdFragment
                // Without an ad loader nothing is started and the body completes at once with
                // Unit, with started still false.
                if (!started) {
                    val loader = p.adLoader
                    if (loader != null) {
                        val context = p.requireContext()
                        val adType = p.adType
                        val arguments = p.arguments
                        started = true
                        if (loader.loadAd(context, adType, arguments, this) === suspendedMarker) return suspendedMarker
                    }
                }
                // A resumption after the loader suspended also lands here and ends with Unit; the
                // load result is ignored.
                Unit
            }
            5 -> {
                if (!started) {
                    val p = target as SyncTask
                    started = true
                    if (p.run(this) === suspendedMarker) return suspendedMarker
                }
                Unit
            }
            // Kind 6 (BaseMainActivity's collection of the main view model's updates) moved to MainUpdatesJob.
            7 -> {
                val p = target as EventScreen
                if (!started) {
                    val flow = Flows.readOnly(p.screenViewModel().updates)
                    val collector = SuspendAction(p, null, 27)
                    started = true
                    if (FlowCollecting.collect(flow, collector, this) === suspendedMarker) return suspendedMarker
                }
                // Reached only if collect returns, directly or on resumption, which this body
                // treats as an error.
                StateErrors.raise("SharedFlow never completes, this call should never return.")
                null
            }
            8 -> {
                val p = target as PrimeScreenFragment
                if (!started) {
                    val flow = Flows.readOnly(p.userViewModel().userState)
                    started = true
                    if (FlowCollecting.collect(flow, p::onUserStateChanged, this) === suspendedMarker) return suspendedMarker
                }
                StateErrors.raise("SharedFlow never completes, this call should never return.")
                null
            }
            9 -> {
                if (started) {
                    result
                } else {
                    val p = target as EpisodeRepository
                    val db = p.store
                    started = true
                    // Fetches station entries with a query and a callback both built over the same
                    // store; the fetch result, direct or resumed, becomes the body's result.
                    db.fetchByType(MediaType.STATION, StoreQuery(20, db), StoreCallback(db, 1), this)
                }
            }
            10 -> {
                val p = target as BaseSearchFragment
                if (!started) {
                    val viewModel = p.searchViewModel()
                    val searchTerm = p.searchTerm
                    val searchType = p.searchType
                    // The search flow is built from the fragment's term and type as they are at
                    // start, so a later change to them does not affect this run.
                    val flow = viewModel.search(searchTerm, searchType)
                    started = true
                    if (FlowCollecting.collect(flow, p::handleListData, this) === suspendedMarker) return suspendedMarker
                }
                // Unlike the update collectors, a finished search flow is a normal end and yields
                // Unit.
                Unit
            }
            11 -> {
                if (started) {
                    result
                } else {
                    val p = target as MultiTypeHolder2
                    val store = p.payload as AutomationStore
                    started = true
                    AutomationStore.w(store, this)
                }
            }
            12 -> {
                val p = target as StateScreen
                if (!started) {
                    val shared = Flows.readOnly(p.viewModel().updates)
                    // The updates are projected and adapted first, so the collector sees the
                    // transformed flow rather than the raw updates.
                    val flow1 = Flow2.adapt(FlowProjection(shared, 9))
                    val collector = ContinuationBlock(p, null, 16)
                    started = true
                    if (FlowCollecting.collect(flow1, collector, this) === suspendedMarker) return suspendedMarker
                }
                Unit
            }
            13 -> {
                val p = target as SettingsFragment
                if (!started) {
                    val flow = Flows.readOnly(p.userViewModel().userState)
                    started = true
                    if (FlowCollecting.collect(flow, p::onUserStateChanged, this) === suspendedMarker) return suspendedMarker
                }
                StateErrors.raise("SharedFlow never completes, this call should never return.")
                null
            }
            else -> {
                if (!started) {
                    // Any id not matched above, including 6, collects the app-wide update flow
                    // with target as the collector's owner.
                    val flow = Flows.readOnly(AppEvents.updates)
                    val collector = ContinuationBlock(target as FragmentChild20, null, 21)
                    started = true
                    if (FlowCollecting.collect(flow, collector, this) === suspendedMarker) return suspendedMarker
                }
                StateErrors.raise("SharedFlow never completes, this call should never return.")
                null
            }
        }
    }
}
