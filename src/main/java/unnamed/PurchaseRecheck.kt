package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs each time a BasePlayerActivity is resumed: asks Play Billing again for the user's
 * purchases and evaluates them (BillingManager.queryAndEvaluatePurchases), so a purchase made,
 * renewed or ended while the app was in the background is taken into account. Moved out of
 * AirshipSuspendLambda (its mode 12).
 */
class PurchaseRecheck : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BillingManager.queryAndEvaluatePurchases()
    }
}
