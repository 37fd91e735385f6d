/*
 * Holds ResultState values in a state flow and updates them with a read, decide and compareAndSet
 * loop, so each writer decides from the latest stored value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class PreferencesFlowHolder {

    val state: MutableStateFlow<Any>

    constructor() {
        state = MutableStateFlow(EmptyState)
    }

    constructor(size: Int) {
        state = MutableStateFlow(IntArray(size))
    }

    suspend fun collectState(collector: FlowCollector<Any>) {
        state.collect(collector)
    }

    fun getPreferences(): ResultState = state.value as ResultState

    fun updatePreferences(preferences: ResultState) {
        // Retries whenever another writer changed the state between the read and compareAndSet.
        while (true) {
            val cur = state.value as ResultState

            val new = when (cur) {
                is FailureState,
                EmptyState -> preferences

                // only a newer version replaces the stored one
                is SuccessState -> {
                    // For example, stored version 3 and incoming 4 is replaced; incoming 3 or
                    // lower keeps the stored value.
                    if (preferences.version > cur.version) {
                        preferences
                    } else {
                        cur
                    }
                }

                is FileState -> cur

                is StoreHandle -> {
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }

            if (state.compareAndSet(cur, new)) {
                break
            }
        }
    }
}
