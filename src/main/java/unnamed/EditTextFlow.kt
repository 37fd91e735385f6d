package unnamed

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doOnTextChanged
import androidx.media3.common.util.Assertions.checkMainThread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

/**
 * Text change events of this view as a [Flow], starting with the current text.
 *
 * @see Flow.distinctUntilChanged
 */
fun AppCompatEditText.textChanges(): Flow<CharSequence?> {
    // The text-change listener is added inside the flow and removed when collection stops, so each
    // collector registers its own listener.
    return callbackFlow {
        checkMainThread()
        val listener = doOnTextChanged { text, _, _, _ ->
            trySend(text)
        }
        // unregister
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text.toString()) }
        .distinctUntilChanged()
}
