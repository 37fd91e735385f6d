/*
 * Suspending lambda that gets the trigger data store from the AutomationStore in store.primary and
 * hands it trigger rows through TagUpdateSuspendLambda on that store's scope. invoke runs a fresh
 * copy made by create, starting at label 0. The label field makes a resume skip the save and only
 * rethrow a failure. A variant of 0 passes tags as it stands; any other variant turns each
 * ScheduleTrigger into an AutomationTriggerData row built from its key, group and JSON form.
 */
package unnamed

import com.urbanairship.automation.engine.AutomationStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class AutomationSaveCoroutine(
    val store: MultiTypeHolder2,
    val tags: ArrayList<*>,
    completion: Continuation<Any?>,
    val variant: Byte
) : SuspendLambdaContinuation(1, completion), (Continuation<Unit>) -> Any? {
    private var label = 0
    override fun invoke(completion: Continuation<Unit>): Any? {
        return (create(completion) as AutomationSaveCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return AutomationSaveCoroutine(store, tags, completion as Continuation<Any?>, variant)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val automationStore = store.primary as AutomationStore
                // Set before the suspending call, so a resume enters case 1 instead of repeating
                // the save.
                label = 1
                val dataStore = automationStore.triggerDataStore()
                val triggerData: List<Any?> = if (variant.toInt() == 0) {
                    tags
                } else {
                    (tags as ArrayList<ScheduleTrigger>).map { trigger ->
                        AutomationTriggerData(0, trigger.key, trigger.group, trigger.toJsonValue())
                    }
                }
                val result2 = CoroutineUtils2.runOn(
                    this,
                    TagUpdateSuspendLambda(dataStore, triggerData, null, variant),
                    dataStore.scope
                )
                // If runOn suspended, the marker is passed up so the caller waits; otherwise the
                // lambda finishes with Unit.
                val v1 = if (result2 === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else result
                return if (v1 === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }

            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
