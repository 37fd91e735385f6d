/*
 * Runs a suspending request and emits its outcome to a collector. The first type argument decides
 * the path: it either passes the raw result through or wraps it in a Response and emits the
 * payload.
 */
package unnamed

import com.syneno.networking.models.response.Response
import com.syneno.networking.models.response.ResponsePayload
import de.jensklingenberg.ktorfit.converter.TypeData

class FetchResponseFlow(private val typeData: TypeData, private val requestCall: suspend () -> Any?) {
    suspend fun collectInto(flowCollector: FlowCollector3) {
        // With no type argument, isViewModelCallback is false, so the unwrap path is taken.
        val componentTypeData = typeData.typeArgs.firstOrNull()
        val isViewModelCallback = componentTypeData?.typeInfo?.type == ViewModelCallback::class
        
        // The raw result is passed through when it is requested as is; otherwise it is unwrapped into its payload.
        if (isViewModelCallback) {
            flowCollector.emit<Any?>(requestCall())
        } else {
            // The cast throws ClassCastException if the call returns anything other than a
            // ViewModelCallback.
            val response = Response.create(requestCall() as ViewModelCallback)
            if (response is Response.Success) {
                flowCollector.emit<ResponsePayload>(response.payload)
            } else if (response is Response.Failure) {
                // A failure is rethrown as is, so the collector receives nothing.
                throw response.e
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
