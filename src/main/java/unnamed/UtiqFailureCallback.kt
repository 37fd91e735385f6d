package unnamed

import com.syneno.core.error.UtiqError

/**
 * Told when a Utiq SDK call has failed, with the SDK's error.
 */
fun interface UtiqFailureCallback {
    fun onError(error: UtiqError)
}
