/*
 * Converts request failures into response payloads that are emitted on the flow instead of thrown.
 */
package unnamed

import com.syneno.core.error.UtiqError
import com.syneno.networking.models.response.ResponsePayload
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ResponsePayload>.emitError(error: Throwable) {
    // Utiq errors become status -1 with empty headers, and any other throwable is rethrown
    // unchanged.
    when (error) {
        is HttpErrorResponse ->
            emit(ResponsePayload(error.code.toInt(), error.headers, emptyList(), error.method, ""))

        is UtiqError ->
            emit(ResponsePayload(-1, emptyMap(), emptyList(), "GET", ""))

        else -> throw error
    }
}
