package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

/**
 * The answer of a product details query: Play's result and the products it found (null when the
 * query failed).
 */
data class ProductsResponse(val billingResult: BillingResult, val productDetails: List<ProductDetails>?)
