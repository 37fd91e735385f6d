package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine BaseMainActivity starts in its lifecycle scope with the radio menu (moved out of
 * MultiStateSuspendLambda, kind 6): collects the main view model's updates for as long as the
 * activity lives. A shared flow never completes, so the collection only ends by cancellation.
 */
class MainUpdatesJob(val activity: BaseMainActivity) : (Continuation<Any?>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Continuation<Any?>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    suspend fun run() {
        activity.viewModel().updates.collect { update ->
            Log2.logger.info("onMainUpdate called with: update = [%s]", update)
        }
    }
}
