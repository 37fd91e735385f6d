/*
 * Runs one of two review-prompt steps on ReviewPrompter for an activity as a suspend block. Kind 0
 * collects the manager's review gate updates, wrapped through Flow2 and FlowOperators.wrap, into a
 * collector bound to the manager and activity, so it stays suspended while that flow is collected.
 * Any other kind reads the review trigger type from config and asks the manager for a review only
 * when that type is APP_START. In both kinds, the started flag marks a resume, which only rethrows
 * a failure and finishes.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import de.calteto.android.base.models.ReviewTriggerType
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ReviewRequestAction(val manager: ReviewPrompter, val activity: FragmentActivity, completion: Continuation<*>?, val kind: Byte) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var started = false

    override fun create(completion: Continuation<*>): Continuation<*> {
        return when (kind) {
            0.toByte() -> ReviewRequestAction(manager, activity, completion, 0)
            else -> ReviewRequestAction(manager, activity, completion, 1)
        }
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as ReviewRequestAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(input: Any?): Any? {
        if (kind == 0.toByte()) {
            if (started) {
                ResultChecks.throwOnFailure(input)
                return Unit
            }
            ResultChecks.throwOnFailure(input)
            val gate = manager.reviewGate.updates
            val flow = FlowOperators.wrap(Flow2(gate, TypeBaseTrigger(2, null, 12), 3))
            val collector = CollectorLambda(manager, activity, null, 24)
            // The flag is set before collect, so a resume after suspension takes the finish path
            // instead of collecting again.
            started = true
            if (FlowKt2.collect(flow, collector, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return Unit
        } else {
            if (started) {
                ResultChecks.throwOnFailure(input)
                return Unit
            }
            ResultChecks.throwOnFailure(input)
            started = true
            ReviewDebugLog.instance.log("maybeRequestReviewAfterAppStart called")
            val settingsType: Type = JsonHelper.valueType
            val type = ReviewTriggerType.from(JsonHelper.getString(ConfigKey.REVIEW_TRIGGER_TYPE))
            if (type == ReviewTriggerType.APP_START) {
                if (manager.requestReview(activity, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return Unit
        }
    }
}
