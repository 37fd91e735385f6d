package unnamed

/**
 * The unit of a Play billing period, which Play gives in ISO 8601 ("P1M", "P1Y", "P1W", "P3D");
 * [pattern] matches that form and captures the count, [periodName] is the name tracking sends.
 */
enum class BillingPeriod(val pattern: Regex, val periodName: String) {
    DAY(Regex("P(\\d+)D"), "day"),
    WEEK(Regex("P(\\d+)W"), "week"),
    MONTH(Regex("P(\\d+)M"), "month"),
    YEAR(Regex("P(\\d+)Y"), "year"),
}

/**
 * A billing period read off its ISO 8601 form: so many [count] of [period] ("P3M" = 3 months).
 */
data class BillingPeriodInfo(val period: BillingPeriod, val count: Int)

/**
 * Reads a Play billing period such as "P1M"; throws for a form none of [BillingPeriod] matches
 * (callers keep only matching phases).
 */
fun String.toBillingPeriodInfo(): BillingPeriodInfo {
    for (period in BillingPeriod.entries) {
        val match = period.pattern.matchEntire(this) ?: continue
        return BillingPeriodInfo(period, match.groupValues[1].toInt())
    }
    throw IllegalArgumentException("Unknown billing period [$this]")
}
