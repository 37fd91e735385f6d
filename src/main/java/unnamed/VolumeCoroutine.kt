package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/** Coroutine bodies that keep a [ViewNodeParent] in line with its environment. */
public class PlayerCoroutine(private val owner: ViewNodeParent) {

    /** Combines the form and layout state and passes each combined value on to the owner. */
    public suspend fun run() {
        val environment = owner.environment
        // flowOf(null) gives a single null, so combine still emits when one state is absent.
        val formChanges: Flow<Any?> = environment.formState?.changes ?: flowOf(null)
        val layoutChanges: Flow<Any?> = environment.layoutState?.changes ?: flowOf(null)
        combine(formChanges, layoutChanges) { form, layout -> owner.combineStates(form, layout) }
            .collect { owner.onStateChanged(it) }
    }

    /** Passes the environment's layout events on to the owner; never returns. */
    public suspend fun collectLayoutEvents(): Nothing {
        // The collection runs until the calling coroutine is cancelled.
        owner.environment.layoutEvents.collect { owner.onLayoutEvent(it) }
    }
}
