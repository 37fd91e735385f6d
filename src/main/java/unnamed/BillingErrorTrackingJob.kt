/*
 * Runs one of two coroutine bodies chosen by kind. Kind 0 queries the purchase items through
 * BillingManager's billing client and publishes either a price-sorted Available state or
 * Unavailable; every failure path logs the error and sends a billing_error analytics event. Any
 * other kind sets RescheduleReceiver's enabled state from the boolean passed to invoke. invoke
 * writes that boolean into flag before it starts invokeSuspend, which reads it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Two coroutine bodies sharing one class: [kind] 0 loads the billing products and tracks
 * billing errors, any other kind enables or disables [RescheduleReceiver].
 * It is the block a coroutine builder runs (launch(scope, ..., block)): invoke(receiver, completion).
 */
class BillingErrorTrackingJob(
    val context: Context,
    completion: Continuation<Any?>?,
    val kind: Byte
) : (Any?, Any?) -> Any? {
    // The receiver's enabled value (kind 1)
    var flag = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind.toInt()) {
            // Kind 0 returns whatever the started coroutine returns: the suspension marker if
            // loading suspends, or its Unit result if it finishes at once.
            0 -> return (suspend { invokeSuspend() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
            else -> {
                // The cast throws ClassCastException if value is not a Boolean, and flag must be
                // set before the coroutine starts because invokeSuspend's else branch reads it.
                val enabled = value as Boolean
                flag = enabled
                (suspend { invokeSuspend() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
                // Unlike kind 0, this branch returns Unit even if the started coroutine suspended.
                return Unit
            }
        }
    }

    suspend fun invokeSuspend(): Any? {
        when (kind.toInt()) {
            0 -> {
                val queryResult: PurchaseItemsResult?
                run {
                    // With no billing client the query is skipped and queryResult stays null,
                    // which is reported as BILLING_PREVIOUS_ERROR below.
                    val query = BillingManager.billingClient
                    if (query == null) {
                        queryResult = null
                    } else {
                        queryResult = BillingManager.getPurchaseItems(query)
                    }
                }

                val errorType: String
                // Success returns from inside its own branch, while null and Failure only pick an
                // errorType and fall through to the shared error tracking after the when.
                when (queryResult) {
                    null -> {
                        errorType = "BILLING_PREVIOUS_ERROR"
                        Log2.logger.debug(
                            "[%s] called with: %s",
                            "trackBillingError",
                            Arrays.toString(arrayOf<Any?>("BILLING_PREVIOUS_ERROR"))
                        )
                    }

                    is PurchaseItemsResult.Success -> {
                        val products = queryResult.products
                        // A successful query with no products is still treated as an error: it is
                        // tracked as BILLING_EMPTY and the state becomes Unavailable, the same as
                        // a failure.
                        if (products.isEmpty()) {
                            Log2.logger.debug(
                                "[%s] called with: %s",
                                "trackBillingError",
                                Arrays.toString(arrayOf<Any?>("BILLING_EMPTY"))
                            )
                            val bundle = Bundle()
                            bundle.putString("billing_error_type", "BILLING_EMPTY")
                            AnalyticsTracker.logEvent(context, "billing_error", bundle)
                            BillingManager.productDetailsState.value = ProductDetailsState.Unavailable
                            return Unit
                        }
                        // Products are ordered by ascending current price amount, so amounts 4.99,
                        // 0.99, 1.99 are published as 0.99, 1.99, 4.99.
                        BillingManager.productDetailsState.value =
                            ProductDetailsState.Available(products.sortedBy { it.currentPrice.amount })
                        return Unit
                    }

                    is PurchaseItemsResult.Failure -> {
                        // The failure's error string becomes both the logged value and the
                        // billing_error_type parameter.
                        errorType = queryResult.error
                        Log2.logger.debug(
                            "[%s] called with: %s",
                            "trackBillingError",
                            Arrays.toString(arrayOf<Any?>(errorType))
                        )
                    }
                }
                // Reached only from the null and Failure cases, each of which assigns errorType.
                val bundle = Bundle()
                bundle.putString("billing_error_type", errorType)
                AnalyticsTracker.logEvent(context, "billing_error", bundle)
                BillingManager.productDetailsState.value = ProductDetailsState.Unavailable
                return Unit
            }

            else -> {
                // flag holds the boolean passed to invoke, so it enables or disables the receiver.
                PackageManagerHelper.setComponentEnabled(context, RescheduleReceiver::class.java, flag)
                return Unit
            }
        }
    }
}
