package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.qonversion.android.sdk.Qonversion
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Arrays

object BillingManager {

    lateinit var preferences: DebugModeAware

    lateinit var userController: UserAuthController

    private var billingClient: PlayBillingClient? = null

    @Volatile
    var pendingPrimeLaunch: PendingPrimeLaunch? = null

    val primeState = PrimeStateHolder()

    private val purchaseState = MutableStateFlow<String?>(null)

    val primeStatus = PrimeStateHolder(
        initialValue = PrimeState.UNKNOWN,
    )

    private val productDetailsState = MutableStateFlow<ProductDetailsState>(ProductDetailsState.Loading)

    private val scope = CoroutineScope(Dispatchers.Main)

    private val purchasesListener = BillingCallback(16)

    private val connectionListener = BillingConnectionListener(8)

    fun connect(retryToken: Pair<WeakReference<Activity>, SubscriptionOfferModel>?) {
        Timber.d("connect called with: retryToken = [%s]", retryToken?.second)
        // Without subscription support, prime is set to false and no connection is attempted.
        if (isSubscriptionUnsupported()) {
            ErrorHandler.report("Client does not support subscriptions")
            setPrimeState(false)
            return
        }
        // Does nothing when no client was created yet; createAndConnect must run first.
        billingClient?.let { client ->
            // the retry token travels with the shared connection listener
            connectionListener.retryToken = retryToken
            client.startConnection(connectionListener)
        }
    }

    /**
     * Creates a new billing client and connects it.
     */
    fun createAndConnect(context: Context) {
        Timber.d("createAndConnect called")
        val builder = BillingClientBuilder(context)
        builder.purchasesListener = purchasesListener
        builder.callback = MediaControllerCallback(11)
        // Pending purchases are enabled, so handlePurchase can see state 2, which it ignores.
        builder.pendingPurchasesEnabled = true
        billingClient = builder.build()
        connect(null)
    }

    fun doPurchaseOffer(activity: Activity, offer: SubscriptionOfferModel, response: ProductsResponse) {
        Timber.d("doPurchaseOffer called with: offerToken = {%s}", offer.offerToken)
        // Looks for the product whose offer list contains the requested offer token; only the
        // first match launches the flow, and the method returns right after it.
        response.productDetails?.forEach { purchaseItem ->
            val offerList = purchaseItem.offerDetails
            if (offerList != null && offerList.isNotEmpty()) {
                offerList.forEach { offerDetails ->
                    if (offerDetails.offerToken == offer.offerToken) {
                        val params = ProductParamsBuilder()
                        params.productDetails = purchaseItem
                        // The primary offer's token is set first, but is then replaced by the
                        // requested token whenever that token is non-empty.
                        params.offerToken = purchaseItem.primaryOffer()?.offerToken ?: params.offerToken
                        val offerToken = offer.offerToken
                        if (TextUtils.isEmpty(offerToken).not()) {
                            params.offerToken = offerToken
                            if (params.productDetails != null) {
                                val productParamsList = listOf(ProductParams(params))
                                Timber.i("doLaunchBilling called for product [%s]", productParamsList)
                                val flowParams = FlowParamsBuilder()
                                val updateParams = SubscriptionUpdateParams()
                                updateParams.mode = 0
                                updateParams.enabled = true
                                flowParams.updateParams = updateParams
                                flowParams.productParams = ArrayList(productParamsList)
                                val userState = userController.getUserState()
                                if (userState is LoggedInState) {
                                    flowParams.accountId = userState.user.id
                                }
                                // Stored before the flow launches so that handlePurchased can
                                // match the resulting purchase to this offer and track it; the
                                // activity is held weakly so it is not kept alive.
                                pendingPrimeLaunch = PendingPrimeLaunch(WeakReference(activity), offer)
                                BillingResultLogger.log(
                                    billingClient?.launchBillingFlow(activity, flowParams.build()),
                                    "launchBilling",
                                )
                                return
                            }
                            BillingPreconditions.illegalArgument("ProductDetails is required for constructing ProductDetailsParams.")
                            return
                        }
                        BillingCallback.illegalArgument("offerToken can not be empty")
                        return
                    }
                }
            }
        }
        // Reached only when no product carries the requested offer token.
        Timber.w("doPurchaseOffer: cannot find offer [%s], aborting", offer)
    }

    /**
     * Returns true when the client reports the subscriptions feature as not supported (response code -2).
     */
    private fun isSubscriptionUnsupported(): Boolean {
        val client = billingClient
        if (client != null) {
            val result: BillingOutcome
            // When the client is not ready, the not-ready result is used and logged instead of
            // asking about the feature.
            if (!client.isReadyFor(BillingConstants.SUBSCRIPTIONS_FEATURE)) {
                result = BillingResults.notReady
                if (result.responseCode != 0) {
                    client.logFailure(2, 5, result)
                } else {
                    try {
                        client.logSuccessEvent(
                            BillingLogPayloads.successPayload(5, BroadcastActionType.BROADCAST_ACTION_UNSPECIFIED),
                        )
                    } catch (e: Throwable) {
                        BillingLogging.warn(e, "BillingClient", "Unable to log.")
                    }
                }
            } else {
                result = if (client.supportsSubscriptions) {
                    BillingResults.featureSupported
                } else {
                    BillingResults.featureNotSupported
                }
                if (result.responseCode != 0) {
                    // Logging is best effort: if building the payload throws, a null event is
                    // passed on.
                    var failureEvent: FailureLogEvent? = null
                    try {
                        val eventBuilder = FailureLogEvent.newBuilder()
                        val detailsBuilder = FailureDetails.newBuilder()
                        detailsBuilder.setResponseCode(result.responseCode)
                        val debugMessage = result.debugMessage
                        detailsBuilder.copyOnWrite()
                        FailureDetails.setDebugMessage(detailsBuilder.instance as FailureDetails, debugMessage)
                        detailsBuilder.setReason(9)
                        eventBuilder.setFailureDetails(detailsBuilder)
                        eventBuilder.setEventType(5)
                        val contextBuilder = LogContext.newBuilder()
                        contextBuilder.copyOnWrite()
                        LogContext.setSource(contextBuilder.instance as LogContext, 2)
                        val logContext = contextBuilder.build() as LogContext
                        eventBuilder.copyOnWrite()
                        FailureLogEvent.setContext(eventBuilder.instance as FailureLogEvent, logContext)
                        failureEvent = eventBuilder.build() as FailureLogEvent
                    } catch (e: Exception) {
                        BillingLogging.warn(e, "BillingLogger", "Unable to create logging payload")
                    }
                    client.logFailureEvent(failureEvent)
                } else {
                    var successEvent: SuccessLogEvent? = null
                    try {
                        val eventBuilder = SuccessLogEvent.newBuilder()
                        eventBuilder.copyOnWrite()
                        SuccessLogEvent.setEventType(eventBuilder.instance as SuccessLogEvent, 5)
                        val contextBuilder = LogContext.newBuilder()
                        contextBuilder.copyOnWrite()
                        LogContext.setSource(contextBuilder.instance as LogContext, 2)
                        val logContext = contextBuilder.build() as LogContext
                        eventBuilder.copyOnWrite()
                        SuccessLogEvent.setContext(eventBuilder.instance as SuccessLogEvent, logContext)
                        successEvent = eventBuilder.build() as SuccessLogEvent
                    } catch (e: Exception) {
                        BillingLogging.warn(e, "BillingLogger", "Unable to create logging payload")
                    }
                    client.logSuccessEvent(successEvent)
                }
            }
            // Only -2, feature not supported, counts as unsupported; every other outcome,
            // including not ready, returns false after being logged.
            if (result.responseCode == -2) {
                return true
            }
        }
        return false
    }

    fun setPrimeState(value: Boolean?) {
        Timber.v("setPrimeState called with {%s}", value)
        primeState.update(value)
    }

    private suspend fun acknowledgePurchase(purchase: PurchaseRecord) {
        // A purchase whose JSON lacks "acknowledged" is treated as acknowledged and skipped.
        if (purchase.json.optBoolean("acknowledged", true)) {
            Timber.v("Purchase was already acknowledged: {%s}", purchase)
            return
        }
        val purchaseToken = purchase.purchaseToken()
        var acknowledgeResult: BillingOutcome? = null
        val client = billingClient
        if (client != null) {
            if (purchaseToken == null) {
                BillingCallback.illegalArgument("Purchase token must be set")
                return
            }
            val params = AcknowledgeParams().apply {
                this.purchaseToken = purchaseToken
            }
            val resultManager = CompletableDeferred<BillingOutcome>()
            client.acknowledgePurchase(params, AcknowledgeCallback(5, false).apply { deferred = resultManager })
            // Suspends until the acknowledge callback completes the deferred; with no client the
            // result stays null and is logged as such.
            acknowledgeResult = resultManager.await()
        }
        BillingResultLogger.log(acknowledgeResult, "acknowledgeResult")
    }

    suspend fun handlePurchase(purchase: PurchaseRecord) {
        // 1 is purchased, 2 is pending and 0 is unspecified; only purchased changes the prime
        // state.
        when (purchase.purchaseState()) {
            1 -> handlePurchased(purchase)
            2 -> Timber.i("handlePurchase with PENDING, ignoring")
            0 -> Timber.w("handlePurchase with UNSPECIFIED_STATE")
        }
    }

    suspend fun evaluatePurchasesResult(result: PurchasesResult) {
        Timber.v("evaluatePurchasesResult called with: %s", result)
        val billingResult = result.billingResult
        val purchases = result.purchases
        // A non-zero response code leaves the prime state untouched; an OK result with no
        // purchases clears it.
        if (billingResult.responseCode == 0) {
            if (purchases.isEmpty()) {
                Timber.i("No purchases found")
                setPrimeState(false)
                return
            }
            purchases.forEach {
                handlePurchase(it)
            }
        }
    }

    private suspend fun getProducts(client: ProductsClient): ProductsResponse? {
        val isDebug = preferences.isDebugMode()
        // The product id depends on both the StringMatcher check and debug mode, giving one of
        // four ids: dotted in debug mode, underscored otherwise.
        val productId = if (StringMatcher.matches("free", "at", false)) {
            if (isDebug) "at.prime" else "at_prime"
        } else {
            if (isDebug) "net.prime" else "net_prime"
        }
        // Construct a ProductList object with product ids and their corresponding product
        // types.
        val product = ProductExtensions().apply {
            this.productId = productId
            productType = "subs"
        }.getProduct()
        val productList = ProductListBuilder(1, false).apply {
            setProductList(listOf(product))
        }
        // Returns null without querying when the builder produced no product list.
        if (productList.products == null) {
            BillingCallback.illegalArgument("Product list must be set to a non empty list.")
            return null
        }
        val queryProductDetailsParams = ProductRequestBuilder(productList)
        // The callback completes the deferred, so the suspend call waits for the client's
        // asynchronous answer.
        val resultManager = CompletableDeferred<ProductsResponse>()
        client.queryProductDetails(
            queryProductDetailsParams,
            ProductDetailsCallback(7, false).apply { deferred = resultManager })
        val productDetailsResult = resultManager.await()
        Timber.v("getProducts returned: %s", productDetailsResult)
        return productDetailsResult
    }

    suspend fun getPurchaseItems(client: ProductsClient): PurchaseItemsResult {
        // Throws if getProducts returned null, which happens when the product list could not be
        // built.
        val productsResponse = getProducts(client)!!
        val purchases = productsResponse.productDetails
        val billingResult = productsResponse.billingResult
        if (purchases != null && billingResult.responseCode == 0) {
            val purchaseItems = mutableListOf<SubscriptionOfferModel>()
            purchases.forEach { purchaseItem ->
                val offerDetails = purchaseItem.offerDetails ?: return@forEach
                val productId = purchaseItem.productId
                purchaseItems += offerDetails.mapNotNull { offerDetail ->
                    val basePlanId = offerDetail.basePlanId
                    // An offer entry with no offerId is the bare base plan; it is dropped when the
                    // same base plan also has an entry with an offerId, so each base plan appears
                    // once, through its offer.
                    if (offerDetail.offerId == null &&
                        offerDetails.any { otherSubs -> otherSubs.basePlanId == basePlanId && otherSubs.offerId != null }
                    ) {
                        // a bare base plan is skipped when an offer exists for the same base plan
                        return@mapNotNull null
                    }
                    Timber.v("item from basePlan/offer = %s/%s", basePlanId, offerDetail.offerId)
                    val subId = offerDetail.offerToken
                    with(offerDetail.pricingPhases.list) {
                        // Only pricing phases whose billingPeriod matches one of the BillingPeriod
                        // patterns count; if none match, the offer is skipped (null in
                        // mapNotNull).
                        val timeCost = this.filter { pricingPhase ->
                            BillingPeriod.entries.any { timePeriod -> timePeriod.pattern.matches(pricingPhase.billingPeriod) }
                        }
                        if (timeCost.isEmpty()) {
                            null
                        } else if (timeCost.size > 1) {
                            val firstCost = timeCost.first()
                            val foreverCost = timeCost.last()
                            // priceMicros is in millionths of the currency unit, so 4_990_000
                            // micros becomes 4.99.
                            SubscriptionOfferModel(productId, basePlanId, subId, firstCost.formattedPrice, Price(foreverCost.priceMicros / 1_000_000.0, foreverCost.currencyCode), firstCost.billingPeriod.toBillingPeriodInfo(), timeCost.subList(0, timeCost.size - 1).map { model ->
                                PricingPhaseItem(model.priceMicros, model.formattedPrice, model.cycleCount, model.billingPeriod.toBillingPeriodInfo())
                            })
                        } else {
                            // A single matching phase is both the shown and the lasting price, and
                            // there are no intro phases.
                            val max = timeCost.last()
                            SubscriptionOfferModel(productId, basePlanId, subId, max.formattedPrice, Price(max.priceMicros / 1_000_000.0, max.currencyCode), max.billingPeriod.toBillingPeriodInfo(), null)
                        }
                    }
                }
            }
            Timber.v("getPurchaseItems returned: %s", purchaseItems)
            // Items are ordered by PriceComparator before being returned.
            return PurchaseItemsResult.Success(purchaseItems.sortedWith(PriceComparator(17)))
        } else {
            Timber.v("getPurchaseItems returned: null")
            // Any response code other than 0, or a null product list, yields a Failure carrying a
            // name for the code; codes not listed map to "UNKNOWN".
            return PurchaseItemsResult.Failure(
                when (billingResult.responseCode) {
                    12 -> "NETWORK_ERROR"
                    -2 -> "FEATURE_NOT_SUPPORTED"
                    -1 -> "SERVICE_DISCONNECTED"
                    0 -> "OK"
                    1 -> "USER_CANCELED"
                    2 -> "SERVICE_UNAVAILABLE"
                    3 -> "BILLING_UNAVAILABLE"
                    4 -> "ITEM_UNAVAILABLE"
                    5 -> "DEVELOPER_ERROR"
                    6 -> "ERROR"
                    7 -> "ITEM_ALREADY_OWNED"
                    8 -> "ITEM_NOT_OWNED"
                    else -> "UNKNOWN"
                },
            )
        }
    }

    suspend fun getPurchases(client: ProductsClient): PurchasesResult {
        val queryPurchasesParams = PurchaseQueryParamsBuilder().apply {
            productType = "subs"
            includeSuspended = true
        }.build()
        val resultManager = CompletableDeferred<PurchasesResult>()
        client.queryPurchases(
            queryPurchasesParams,
            PurchaseCallback().apply { deferred = resultManager },
        )
        val purchasesResult = resultManager.await()
        Timber.v("getPurchases returned: %s", purchasesResult)
        return purchasesResult
    }

    private suspend fun handlePurchased(purchase: PurchaseRecord) {
        // A suspended subscription counts as not having prime, even though its state is purchased.
        if (purchase.json.optBoolean("suspended")) {
            Timber.i("handlePurchase PURCHASED but isSuspended for %s", purchase.products())
            setPrimeState(false)
            return
        }
        Timber.v("handlePurchase PURCHASED for %s", purchase.products())
        setPrimeState(true)
        // The state is set to true before acknowledging, so prime is granted even if
        // acknowledgement fails.
        purchaseState.value = purchase.purchaseToken()
        acknowledgePurchase(purchase)
        if (FeatureFlags.qonversionSyncEnabled) {
            Qonversion.shared.syncPurchases()
        }
        // The pending launch is cleared before checking it, so it is used at most once, even when
        // the purchase is for another product.
        pendingPrimeLaunch?.also { pendingPrimeLaunch ->
            this.pendingPrimeLaunch = null
            if (purchase.products().contains(pendingPrimeLaunch.offer.productId)) {
                // May be null if the activity has been collected; it is passed on to tracking as
                // is.
                val context: Context? = pendingPrimeLaunch.activityRef.get()
                val offer = pendingPrimeLaunch.offer
                val period = offer.billingPeriod.period
                val promotion = offer.introPhases?.firstOrNull()?.promotion
                val price = pendingPrimeLaunch.offer.price
                val amount = price.amount
                val currency = price.currency
                Timber.d(
                    "[%s] called with: %s",
                    "trackPrimePurchase",
                    Arrays.toString(arrayOf<Any>(amount, currency)),
                )
                EventTracker.track(context, PurchaseTrackingEvent(amount, currency), TrackingTargets.PRIME_PURCHASE)
                val eventBuilder = AnalyticsEventBuilder(AnalyticsEventType.EVENT_PURCHASE.eventName)
                // A NaN or infinite price throws here, after the first tracking event has already
                // been sent.
                if (amount.isNaN() || amount.isInfinite()) {
                    throw NumberFormatException("Infinity or NaN: $amount")
                }
                @Suppress("UNCHECKED_CAST")
                (eventBuilder.properties as HashMap<String, JsonValue>)["price"] = JsonValue.wrap(amount)
                AnalyticsEvents.addProperty(eventBuilder, "currency", currency)
                AnalyticsEvents.addProperty(eventBuilder, "billing_period", period.periodName)
                AnalyticsEvents.addProperty(eventBuilder, "promotion", promotion?.label)
                AnalyticsEvents.track(eventBuilder)
            }
        }
    }

    /**
     * Launches the billing flow for [offerItem].
     * If there is no billing client or it is not ready, connects instead and passes the offer along as retry token.
     */
    suspend fun launchPurchase(activity: FragmentActivity, offerItem: SubscriptionOfferModel) {
        when {
            // Connects instead of buying when there is no client (the run returns null, which is
            // not false) or when the client is neither connected nor ready; the offer travels as
            // retry token.
            billingClient?.run { isConnected.not() && isReady().not() } != false -> {
                connect(Pair(WeakReference<Activity>(activity), offerItem))
            }
            else -> {
                val productsResponse = getProducts(billingClient!!)
                // Throws if getProducts returns null.
                doPurchaseOffer(activity, offerItem, productsResponse!!)
            }
        }
    }

    /**
     * Queries the current subscription purchases and evaluates them.
     */
    suspend fun queryAndEvaluatePurchases() {
        // Does nothing until a client exists.
        val client = billingClient ?: return
        val result = getPurchases(client)
        evaluatePurchasesResult(result)
    }

}
