/*
 * Delivers events of type T to callbacks. postEvent emits from a new coroutine, and each observe
 * call starts its own collector that runs for as long as its scope lives.
 */
package com.syneno.core.utils.eventBus

import com.syneno.core.utils.coroutinesDispatcher.CoroutinesDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class EventBus<T : Any> {

    /**
     * There is no replay or buffer, so events posted while nobody collects are dropped.
     */
    private val events = MutableSharedFlow<T>()

    fun observe(onEvent: (event: T) -> Unit) {
        CoroutineScope(CoroutinesDispatcher.io).launch {
            events.collect {
                onEvent(it)
            }
        }

    }

    fun postEvent(event: T) {
        CoroutineScope(CoroutinesDispatcher.io ).launch {
            events.emit(event)
        }
    }
}
