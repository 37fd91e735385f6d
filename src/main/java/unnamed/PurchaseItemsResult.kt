package unnamed

/**
 * The answer of BillingManager.getPurchaseItems: the subscription offers, or the name of the
 * billing response code that stopped the query ("NETWORK_ERROR", "BILLING_UNAVAILABLE"...).
 */
sealed class PurchaseItemsResult {
    data class Success(val products: List<SubscriptionOfferModel>) : PurchaseItemsResult()

    data class Failure(val error: String) : PurchaseItemsResult()
}
