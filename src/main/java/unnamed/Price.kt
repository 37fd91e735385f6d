package unnamed

/**
 * A price of a subscription offer: the amount in the currency's unit (4.99, not micros) and the
 * ISO 4217 currency code.
 */
data class Price(val amount: Double, val currency: String)
