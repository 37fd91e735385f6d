package unnamed

/**
 * What the prime offer screen (PrimeScreenFragment, PrimeScreen) shows: prime's features, the offers
 * that the billing sells, whether the screen stands alone in its own activity (then it has a close
 * button) and whether a purchase is under way.
 */
data class PrimeScreenState(
    val items: List<String>,
    val offers: List<SubscriptionOfferModel>,
    val isStandalone: Boolean,
    val isPurchasing: Boolean
)
