package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The main activity's flow collectors (BaseMainActivity.onCreate hands them to
 * CoroutineUtils2.collectIn, which calls them as `suspend (value) -> Unit`): [kind] 1 the player
 * service's custom events, 2 the purchase token of a finished purchase, 3 whether an offer with a
 * discount is on sale (FlowMapper kind 1).
 */
class StatusCollector(
    val target: Any,
    completion: Continuation<Any?>?,
    val kind: Byte
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? =
        (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun emit(value: Any?) {
        val activity = target as BaseMainActivity
        when (kind.toInt()) {
            1 -> {
                // A custom command the playback service sent (AudioPlayer.events).
                Log2.logger.info("onPlayerEvent called with: event = [%s]", value)
            }
            2 -> {
                // A purchase token arrives once a purchase went through: the user is told.
                if (value != null) {
                    Log2.logger.info("onPurchaseCompleted called")
                    activity.showPrimeSuccess(de.calteto.android.R.string.s3main_dialog_prime_success_purchase)
                }
            }
            else -> {
                // The prime tab carries a badge while a discounted offer is on sale, until the user
                // has tapped the tab once (PrimeTabTouchListener -> AppSettings.notifyUserAction).
                val navigation = activity.binding.bottomNavigation
                if (navigation.menu.findItem(PRIME_TAB) == null) return
                if (value == true && !(activity.config as AppSettings).isPrimeTabTapped()) {
                    navigation.getOrCreateBadge(PRIME_TAB)
                } else {
                    navigation.removeBadge(PRIME_TAB)
                }
            }
        }
    }

    companion object {
        // The bottom bar's prime tab (menu_main_prime).
        const val PRIME_TAB = 2131362245
    }
}
