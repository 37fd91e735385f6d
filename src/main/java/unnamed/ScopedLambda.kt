/*
 * Wraps a suspend block and applies it in one of five ways chosen by the variant byte: run it and
 * return Unit, freeze the preferences it returns, run it on a copy of the given preferences, run
 * it on a CoroutineScope, or run it through runScoped with a collector. Each cast assumes the
 * caller passes the matching value type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicBoolean

class ScopedLambda(
    val block: suspend (Any?) -> Any?,
    val variant: Byte,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(value: Any?): Any? {
        when (variant) {
            0.toByte() -> {
                block(value)
                return Unit
            }
            1.toByte() -> {
                val preferences = block(value as EditablePreferences) as EditablePreferences
                // The returned preferences can no longer be changed
                (preferences.frozen.flag as AtomicBoolean).set(true)
                return preferences
            }
            2.toByte() -> {
                // The block edits a copy, which is returned afterwards
                val preferences = EditablePreferences(
                    LinkedHashMap((value as EditablePreferences).asMap()),
                    false,
                )
                block(preferences)
                return preferences
            }
            3.toByte() -> {
                block(value as CoroutineScope)
                return Unit
            }
            else -> {
                // Any variant above 3 lands here and treats value as a FlowCollector.
                runScoped(CollectorLambda(value as FlowCollector<Any?>, block, null, 13.toByte()))
                return Unit
            }
        }
    }
}
