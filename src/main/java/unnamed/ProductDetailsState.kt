package unnamed

/**
 * What the prime offer screens can show: the offers are being loaded, the offers Play sells
 * (sorted by price), or no offers (billing failed or sells nothing).
 */
sealed class ProductDetailsState {
    object Loading : ProductDetailsState()

    data class Available(val products: List<SubscriptionOfferModel>) : ProductDetailsState()

    object Unavailable : ProductDetailsState()
}
