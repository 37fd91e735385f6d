package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Refreshes the store subscriptions: [refreshTask], posted on the main [handler], queries the
 * current subscription purchases and evaluates them, which updates the prime state.
 */
class SubscriptionManager {
    val handler = Handler(Looper.getMainLooper())

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val refreshTask = Runnable {
        scope.launch { BillingManager.queryAndEvaluatePurchases() }
    }
}
