/*
 * Runs one of many small suspend bodies chosen by caseIndex, each casting receiver and capturedArg
 * to the types it needs and then making one suspending call. invoke builds a fresh instance
 * through create and starts it by calling invokeSuspend with Unit. For the kinds listed in create,
 * the lambda's first argument becomes the new instance's receiver; other kinds keep the receiver
 * given at construction. invokeSuspend works as a two-state machine: with started false it does
 * its setup, sets started, makes the call and passes COROUTINE_SUSPENDED back up if the call
 * suspends; when resumed with started true it only rethrows a failed result and finishes the body.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.urbanairship.actions.WalletLoadingActivity
import de.calteto.android.appbase.ui.fragment.StationSimilarFullListFragment
import de.calteto.android.appbase.ui.fragment.StationsLocalFullListFragment
import de.calteto.android.appbase.ui.fragment.tag.StationsByTagFullListFragment
import de.calteto.android.appbase.ui.fragment.tag.TagFullListFragment
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.User
import de.calteto.android.data.remote.subscription.SubscriptionList
import de.calteto.android.data.remote.user.PermissionList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import net.openid.appauth.AuthorizationException
import org.json.JSONException
import org.json.JSONObject

// One suspend lambda class shared by several call sites; caseIndex selects the body.
@Suppress("UNCHECKED_CAST")
class ContinuationLambda : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * False on the first invokeSuspend pass and set to true just before the suspending call,
     * because a call that suspends resumes this same object, and on that pass the setup must be
     * skipped.
     */
    var started: Boolean = false
    /**
     * Chooses the body in both create and invokeSuspend; every instance made by create keeps the
     * same value.
     */
    val caseIndex: Byte
    /**
     * Fixed at construction; each kind casts it to its own type, such as a list, a fragment, a
     * MotionEvent or a String.
     */
    val capturedArg: Any?
    var receiver: Any? = null

    /**
     * Used when the receiver is assigned after construction, as create does for the
     * argument-as-receiver kinds; the 2 passed to super is the lambda's arity.
     */
    constructor(
            capturedArg: Any?,
            completion: Continuation<*>?,
            caseIndex: Byte
    ) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.capturedArg = capturedArg
    }

    /**
     * Used when the receiver is already known, as in create's else branch, which copies this
     * instance's receiver.
     */
    constructor(
            receiver: Any?,
            capturedArg: Any?,
            completion: Continuation<*>?,
            caseIndex: Byte
    ) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.capturedArg = capturedArg
    }

    /**
     * For the listed kinds, value becomes the new instance's receiver; for every other kind, value
     * is ignored. Example: invoke(x, cont) on kind 0 returns a copy whose receiver is x and whose
     * capturedArg is unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
            when (caseIndex.toInt()) {
                // These bodies receive the lambda argument as their receiver
                0, 1, 2, 3, 4, 5, 6, 11, 13, 24, 25 ->
                        ContinuationLambda(capturedArg, completion, caseIndex).also {
                            // Assigned after construction because the first constructor leaves
                            // receiver null.
                            it.receiver = value
                        }
                else -> ContinuationLambda(receiver, capturedArg, completion, caseIndex)
            }

    /**
     * p2 must be the caller's continuation. Each call runs on a new instance from create, so this
     * object's started flag is never changed and the same lambda can be invoked many times.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as ContinuationLambda).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Return values are compared by identity against this marker to tell a suspended call from
        // a finished one.
        val suspended = COROUTINE_SUSPENDED
        // Stays Unit unless a call suspends, so most bodies return Unit rather than their callee's
        // value; only kinds 10 and 11 return the callee's result.
        var resultValue: Any? = Unit
        when (caseIndex.toInt()) {
            0 -> {
                val c = receiver
                if (started) {
                    // On resumption this rethrows the failure from the awaited call, if any;
                    // otherwise the body is already done.
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Logs the item while it is still in a local variable, before receiver is
                    // cleared.
                    Log2.logger.log("onChanged observeRecentStations -> [%s]", c)
                    val z = capturedArg as RecentStationsList
                    // Clears the field so this object no longer refers to the item while
                    // suspended; the local c still carries it into the call.
                    receiver = null
                    started = true
                    // The submit result is discarded unless it is the suspension marker.
                    if (z.submitStations(c as ContentItem, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            1 -> {
                // Same shape as kind 0, but the log uses the list's systemName instead of the
                // item.
                val z = capturedArg as ShortStationsList
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    Log2.logger.log("onChanged getShortStationsList for systemName [%s]", z.systemName())
                    receiver = null
                    started = true
                    if (z.submitStations(c as ContentItem, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            // Receives an item and passes it to the similar-stations fragment's submitFullList.
            2 -> {
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    Log2.logger.log("observe getSimilarStationsFullList -> %s", c)
                    val i = capturedArg as StationSimilarFullListFragment
                    receiver = null
                    started = true
                    if (i.submitFullList(c as ContentItem, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            3 -> {
                // Logs the tag currently selected in the fragment, then submits the received item.
                val fragment = capturedArg as StationsByTagFullListFragment
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val logger = Log2.logger
                    logger.log("observe getStationsByTag for tag = %s", fragment.selectedTag.tag)
                    receiver = null
                    started = true
                    if (fragment.submitFullList(c as ContentItem, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            4 -> {
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Same flow as kind 2, for the local stations fragment.
                    Log2.logger.log("observe doLoadLocalList -> %s", c)
                    val i = capturedArg as StationsLocalFullListFragment
                    receiver = null
                    started = true
                    if (i.submitFullList(c as ContentItem, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            5 -> {
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    Log2.logger.log("observe getLocalStationsList -> %s", c)
                    // The received item goes to submitStations on the LocationFragment.
                    val z = capturedArg as LocationFragment
                    receiver = null
                    started = true
                    if (z.submitStations(c as ContentItem, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            // kind 6 (the full tag list's page submit) moved to TagPageSubmitter.
            7 -> {
                // Shared state that receives VALID or INVALID depending on the inbox outcome.
                val kda1 = capturedArg as MutableState<Any?>
                // On resumption the awaited value arrives as result, so outcome starts from it; on
                // the first pass it is replaced by the call's return.
                var outcome: Any? = result
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Waits for the first value in the repository's results that the FlowPredicate
                    // accepts.
                    val h = (receiver as InboxChecker).repository.results
                    val td = FlowPredicate(2, null, 14)
                    started = true
                    outcome = RepositoryUtil.firstMatching(h, td, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // EmptyInboxResult sets the state to INVALID, InboxResult sets it to VALID, and
                // EmptyResult3 or null leave it unchanged.
                when (outcome as InboxOutcome?) {
                    is EmptyResult3 -> {
                        // ignored
                    }
                    is EmptyInboxResult -> {
                        // Retries compareAndSet until it succeeds, so a concurrent change between
                        // the read and the write cannot leave the state unchanged; the new value
                        // does not depend on the old one.
                        while (true) {
                            val value = kda1.value
                            if (kda1.compareAndSet(value, ValidityState.INVALID)) {
                                break
                            }
                        }
                    }
                    is InboxResult -> {
                        while (true) {
                            val value = kda1.value
                            if (kda1.compareAndSet(value, ValidityState.VALID)) {
                                break
                            }
                        }
                    }
                    null -> {
                        // ignored
                    }
                }
                return resultValue
            }
            8 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Turns the source's values into a flow and collects it into an InboxCollector
                    // bound to the manager; the body finishes only when collection ends.
                    val s = Checks.asFlow((receiver as InboxSource).values)
                    val dua1 = InboxCollector(capturedArg as InboxManager, 1)
                    started = true
                    if (s.collect(dua1, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            9 -> {
                // Presses the view for pressDuration and then releases it, placing a ripple
                // hotspot at the touch point first.
                val c = receiver as PressableView
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val event = capturedArg as MotionEvent
                    val foreground = c.foreground
                    if (foreground != null) {
                        if (foreground is RippleDrawable) {
                            // Only a RippleDrawable foreground gets the hotspot; any other
                            // non-null foreground still sets the pressed state.
                            foreground.setHotspot(event.x, event.y)
                        }
                        // Pressed is set only when a foreground exists, yet the release at the end
                        // always runs.
                        c.isPressed = true
                    }
                    val e = c.pressDuration
                    started = true
                    if (Delays.delay(e, this) === suspended) {
                        return suspended
                    }
                }
                // Runs both when the delay returns at once and after resumption, so the view is
                // released on both paths.
                c.isPressed = false
                return resultValue
            }
            10 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                    // Returns the awaited value itself, unlike most kinds, which return Unit.
                    resultValue = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val a = (receiver as TopicsLoader).service
                    val nc = capturedArg as TopicsInput
                    started = true
                    // The loader's result is returned as is, whether it is the suspension marker
                    // or a finished value.
                    resultValue = a.load(nc, this)
                }
                return resultValue
            }
            11 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                    resultValue = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The received request is run by the captured connection manager, and its
                    // result is returned directly as in kind 10.
                    val c = receiver as ServiceRequest
                    val eab1 = capturedArg as ServiceConnectionManager
                    started = true
                    resultValue = eab1.execute(c, this)
                }
                return resultValue
            }
            12 -> {
                // Runs the Action once on every exit except suspension: failed resumption, failure
                // while awaiting services, a failed cast, or normal completion.
                val s = capturedArg as Action
                var outcome: Any? = result
                if (started) {
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        s.invoke()
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        val c = receiver as ServiceConnectionManager
                        started = true
                        // Waits for the connection manager's services; on suspension the method
                        // returns before the Action runs.
                        outcome = c.awaitServices(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        s.invoke()
                        throw e
                    }
                }
                try {
                    // Only checks that the awaited value is a Set; a failed cast passes through
                    // the catch below, so the Action still runs before the error is rethrown.
                    @Suppress("UNUSED_VARIABLE")
                    val set = outcome as Set<*>
                } catch (e: Throwable) {
                    s.invoke()
                    throw e
                }
                // Normal completion path, reached both when awaitServices returns at once and
                // after resumption.
                s.invoke()
                return resultValue
            }
            13 -> {
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Emits the received value into the captured collector, clearing receiver
                    // first as the list kinds do.
                    val vw = capturedArg as ValueCollector
                    receiver = null
                    started = true
                    if (vw.emit(c, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            14 -> {
                val wib1 = capturedArg as MonitorListener
                val c = receiver as MonitorHost
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val b = c.controller
                    // The operation name is the listener's name prefixed with "onResume ".
                    val s = LogMessageHelper.withPrefix(wib1.name, "onResume ")
                    // The task carries the host and the listener and is run through the host's
                    // controller.
                    val am = MonitorTask(c, wib1, null, 6)
                    started = true
                    if (b.runOperation(s, am, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            15 -> {
                val c = receiver as Intent
                val blb1 = capturedArg as UserAuthController
                // The gson instance is used only to turn both values into text for the log below.
                val p = blb1.gson
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A missing response extra gives null; a present but malformed one becomes an
                    // IllegalArgumentException that keeps the JSONException as its cause.
                    val authResponse =
                            if (!c.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                                null
                            } else {
                                try {
                                    val responseJsonStr =
                                            c.getStringExtra("net.openid.appauth.AuthorizationResponse")
                                    AuthResponseParser.fromJson(JSONObject(responseJsonStr))
                                } catch (ex: JSONException) {
                                    throw IllegalArgumentException(
                                            "Intent contains malformed auth response", ex)
                                }
                            }
                    // Stays null when the intent has no exception extra, so the controller may get
                    // null for either or both values.
                    var authException: AuthorizationException? = null
                    if (c.hasExtra("net.openid.appauth.AuthorizationException")) {
                        try {
                            val exceptionJsonString =
                                    c.getStringExtra("net.openid.appauth.AuthorizationException")
                            // Checks the extra before parsing, with the given message, so a
                            // missing or empty string is reported before any JSON parsing.
                            Preconditions2.checkNotEmpty(exceptionJsonString, "jsonStr cannot be null or empty")
                            val jsonObj = JSONObject(exceptionJsonString)
                            authException = AuthorizationException.fromJson(jsonObj)
                        } catch (ex: JSONException) {
                            throw IllegalArgumentException(
                                    "Intent contains malformed exception data", ex)
                        }
                    }
                    // Both values are serialized with gson for logging, including when they are
                    // null.
                    Log2.logger.log(
                            "onAuthorizationResult with authResponse = %s, authException = %s",
                            p.toJson(authResponse),
                            p.toJson(authException))
                    started = true
                    if (blb1.onAuthorizationResult(authResponse, authException, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            16 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val c = receiver as UserAuthController
                    // The captured list of item ids is handed to a RefreshTask, which runs under
                    // the named operation on the controller.
                    val gc = RefreshTask(c, capturedArg as List<String>, null, 10)
                    started = true
                    if (c.runOperation("refreshRecentEpisodesByItemIds", gc, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            17 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Saves the permissions list through the sync's store.
                    val e = (receiver as UserDataSync).store
                    val permissions = (capturedArg as PermissionList).permissions
                    started = true
                    if (e.savePermissions(permissions, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            18 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val e = (receiver as UserDataSync).store
                    // Saves the whole subscription list through the store.
                    val subscriptions = (capturedArg as SubscriptionList).subscriptions
                    started = true
                    if (e.saveSubscriptions(subscriptions, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            19 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val e = (receiver as UserDataSync).store
                    // Saves the captured user through the same store.
                    val user = capturedArg as User
                    started = true
                    if (e.saveUser(user, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            20 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val e = (receiver as UserDataSync).store
                    // Wraps the single subscription in a list so the same saveSubscriptions call
                    // as kind 18 can be used.
                    val list = CollectionUtils2.singleItemList(capturedArg as Subscription)
                    started = true
                    if (e.saveSubscriptions(list, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            21 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val c = receiver as StateBinding
                    // Collects the binding source's updates into a StateCollector bound to the
                    // binding and the session model; finishes only when the flow ends.
                    val b = (c.source as StateSource).updates
                    val rd1 = StateCollector(c, capturedArg as SessionModel, 29)
                    started = true
                    if (b.flow.collect(rd1, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            22 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Collects the session binding's updates into a ForwardingCollector that
                    // passes them to the session model.
                    val b = (receiver as SessionBinding).updates
                    val qwa1 = ForwardingCollector(3, capturedArg as SessionModel)
                    started = true
                    if (b.flow.collect(qwa1, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            23 -> {
                val c = receiver as SessionModel
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val b = c.settings.state
                    // When the holder's content has no result, FallbackFlow stands in for its
                    // changes stream.
                    val a = (c.holder.content as ContentState).result
                    val uw: ValueStream =
                            when (a) {
                                null -> {
                                    FallbackFlow(7, null)
                                }
                                else -> a.changes
                            }
                    val q = CombineTask(c, null, 4)
                    val orb1 = ResultCombiner(capturedArg as DataSet, c, 0)
                    started = true
                    // Combines the settings state and the content changes in this order;
                    // ResultCombiner receives the combined values for the captured data set.
                    val uws = arrayOf<ValueStream>(b, uw)
                    val o1 =
                            FlowCombine.combine(
                                    this,
                                    orb1,
                                    CombineDefaults.arrayFactory,
                                    CombineTransform(q, null, 4),
                                    uws)
                    if (o1 === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            24 -> {
                val view = capturedArg as View
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The UI thread check runs before the view is touched.
                    UiThread.check()
                    // Clicks are forwarded to the producer received as the lambda argument.
                    view.setOnClickListener(ModuleClickListener(10, c as EventProducer))
                    val utb1 = ViewCleanup(view, 0)
                    receiver = null
                    started = true
                    // Suspends until the producer closes, with ViewCleanup for this view passed as
                    // the close handler.
                    if (ProducerScopes.awaitClose(c, utb1, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            25 -> {
                val xj = capturedArg as ScoreSelector
                val c = receiver
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Same pattern as kind 24, with score selections forwarded to the producer
                    // instead of clicks.
                    UiThread.check()
                    xj.setOnScoreSelectedListener(CallbackDispatcher(22, c as EventProducer))
                    val cn = ViewModelProvider(24, xj)
                    receiver = null
                    started = true
                    if (ProducerScopes.awaitClose(c, cn, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            26 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val c = receiver as WalletLoadingActivity
                    val uri = capturedArg as Uri
                    started = true
                    // Hands the captured Uri to the activity's q method.
                    if (c.q(uri, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            27 -> {
                if (started) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val e = (receiver as UpdatesSource).updates()
                    // Collects the source's updates into a ForwardingCollector that calls the
                    // captured listener.
                    val qwa1 = ForwardingCollector(4, capturedArg as UpdateListener)
                    started = true
                    if (e.collect(qwa1, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
            28 -> {
                // Waits for the attachment's state to match the predicate, then clears the view's
                // flag_id tag on every exit except suspension.
                val c = receiver as ViewAttachment
                val view = capturedArg as View
                if (started) {
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // The tag is cleared only if it still holds this attachment, so a tag set
                        // by a different attachment is left in place.
                        if (ViewTagUtil.getTagged(view) === c) {
                            view.setTag(R.id.flag_id, null)
                        }
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        started = true
                        // started is set inside the try, so a failure thrown by the wait also runs
                        // the cleanup.
                        val o1 = RepositoryUtil.firstMatching(c.state, FlowPredicate(2, null, 6), this)
                        if (o1 === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (ViewTagUtil.getTagged(view) === c) {
                            view.setTag(R.id.flag_id, null)
                        }
                        throw e
                    }
                }
                // Normal completion path, reached both when the wait returns at once and after
                // resumption.
                if (ViewTagUtil.getTagged(view) === c) {
                    view.setTag(R.id.flag_id, null)
                }
                return resultValue
            }
            else -> {
                // started is read before the result check; the outcome is the same as in the other
                // kinds.
                val b = started
                ResultUtils.throwOnFailure(result)
                if (!b) {
                    // The receiver is treated as a TextProcessor and capturedArg as the String it
                    // processes.
                    val c = receiver as TextProcessor
                    val s = capturedArg as String
                    started = true
                    if (c.process(s, this) === suspended) {
                        resultValue = suspended
                    }
                }
                return resultValue
            }
        }
    }
}
