package unnamed

/**
 * An introductory pricing phase of a subscription offer, before the lasting price: its price in
 * micros and as Play formats it, how many billing periods it lasts, and the period.
 */
data class PricingPhaseItem(
    val priceMicros: Long,
    val formattedPrice: String,
    val cycleCount: Int,
    val billingPeriod: BillingPeriodInfo,
) {
    /** A phase that costs nothing is a free trial, any other one an introductory price. */
    val promotion: Promotion
        get() = if (priceMicros == 0L) Promotion.FREE_TRIAL else Promotion.INTRO_PRICE

    enum class Promotion(val label: String) {
        FREE_TRIAL("free_trial"),
        INTRO_PRICE("intro_price"),
    }
}
