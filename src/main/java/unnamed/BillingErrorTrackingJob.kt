package unnamed

import android.content.Context
import android.os.Bundle
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two coroutine bodies sharing one class: [kind] 0 loads the billing products and tracks
 * billing errors, any other kind enables or disables [RescheduleReceiver].
 */
class BillingErrorTrackingJob(
    val context: Context,
    completion: Continuation<Any?>?,
    val kind: Byte
) : SuspendBlock(2, completion), (Any?, Any?) -> Any? {
    // Resume state for kind 0, the receiver's enabled value otherwise
    var flag = false

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (kind.toInt()) {
            // A fresh instance is needed per call so that resume state is not shared between runs.
            0 -> return BillingErrorTrackingJob(context, completion, 0)
            else -> {
                val job = BillingErrorTrackingJob(context, completion, 1)
                // For the receiver body the enabled value is carried in flag, set before
                // invokeSuspend runs.
                job.flag = value as Boolean
                return job
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind.toInt()) {
            0 -> return (create(value, completion as Continuation<Any?>) as BillingErrorTrackingJob).invokeSuspend(Unit)
            else -> {
                val enabled = value as Boolean
                (create(enabled, completion as Continuation<Any?>) as BillingErrorTrackingJob).invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val queryResult: ProductQueryResult?
                if (flag) {
                    ResultUtils.throwOnFailure(result)
                    queryResult = result as ProductQueryResult?
                } else {
                    ResultUtils.throwOnFailure(result)
                    val query = BillingRepository.productQuery
                    // With no product query, the code falls through to the null branch and reports
                    // BILLING_PREVIOUS_ERROR.
                    if (query == null) {
                        queryResult = null
                    } else {
                        // Set before the call so that a resume takes the flag branch instead of
                        // querying again.
                        flag = true
                        val fetched = BillingRepository.queryProducts(query, this)
                        if (fetched === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        queryResult = fetched as ProductQueryResult?
                    }
                }

                val errorType: String
                when (queryResult) {
                    null -> {
                        errorType = "BILLING_PREVIOUS_ERROR"
                        DebugLog.debug(
                            "[%s] called with: %s",
                            "trackBillingError",
                            Arrays.toString(arrayOf<Any?>("BILLING_PREVIOUS_ERROR"))
                        )
                    }

                    is ProductQuerySuccess -> {
                        val products = queryResult.products
                        // An empty success counts as an error and is tracked as BILLING_EMPTY,
                        // making products unavailable.
                        if (products.isEmpty()) {
                            DebugLog.debug(
                                "[%s] called with: %s",
                                "trackBillingError",
                                Arrays.toString(arrayOf<Any?>("BILLING_EMPTY"))
                            )
                            val bundle = Bundle()
                            bundle.putString("billing_error_type", "BILLING_EMPTY")
                            AnalyticsTracker.track(context, "billing_error", bundle)
                            BillingRepository.productsState.value = ProductsUnavailable
                            return Unit
                        }
                        BillingRepository.productsState.value =
                            ProductsAvailable(CollectionHelpers.sortedWith(ProductComparator(18), products))
                        return Unit
                    }

                    is ProductQueryError -> {
                        errorType = queryResult.error
                        DebugLog.debug(
                            "[%s] called with: %s",
                            "trackBillingError",
                            Arrays.toString(arrayOf<Any?>(errorType))
                        )
                    }
                }
                // Null results and query errors both end here: one analytics event, then products
                // are marked unavailable.
                val bundle = Bundle()
                bundle.putString("billing_error_type", errorType)
                AnalyticsTracker.track(context, "billing_error", bundle)
                BillingRepository.productsState.value = ProductsUnavailable
                return Unit
            }

            else -> {
                ResultUtils.throwOnFailure(result)
                // flag holds the boolean passed to create, so it enables or disables the receiver.
                ComponentStateHelper.setComponentEnabled(context, RescheduleReceiver::class.java, flag)
                return Unit
            }
        }
    }
}
