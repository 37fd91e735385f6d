/*
 * Shows the premium upgrade screen and drives either an in-app purchase flow or a jump to an
 * external store listing, depending on AppConfig.isIapEnabled(). In IAP mode, onViewCreated builds
 * the info dialog and the privacy and terms links, observes the shared PrimeViewModel's product
 * list and purchase events, and fills a radio group with one PrimeProductView per product. The
 * checked row sets the buy button's price, and the buy click starts the purchase. Otherwise the
 * screen shows a store badge and opens the listing for the Store resolved in onAttach, trying URLs
 * in turn. The awaitingPurchase and pendingSubscription fields carry purchase state across these
 * callbacks.
 */
package de.calteto.android.appbase.ui.screen

import listeners.PrimeEventListener
import productview.PrimeProductView
import dialogs.InfoDialogFragment
import analytics.Analytics
import store.Store
import store.StoreResolver
import reporting.ErrorReporter
import tracking.AnalyticsEvent
import tracking.PrimeLayer
import billing.AppConfig
import billing.BillingResource
import billing.PrimeViewModel
import billing.PurchaseResult
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import products.BillingSetup
import products.PrimeProduct
import de.calteto.android.appbase.ui.activities.OnboardingActivity
import de.calteto.android.appbase.ui.activities.PrimeActivity
import de.calteto.android.appbase.ui.activities.WebViewActivity
import de.calteto.android.appbase.ui.fragment.ScreenFragment
import de.calteto.android.appbase.ui.views.buttons.RadioNetButtonMultiline
import base.R
import uiutils.HtmlFormatter
import uiutils.LayoutUtils
import uiutils.LineSpan
import utils.LocaleProvider
import utils.ViewUtils
import utils.toSpanned
import databinding.PrimeScreenBinding
import di.ScreenComponent

open class PrimeScreen : ScreenFragment() {
    /**
     * Set by startPurchase and cleared on the first YES result, so the host listener gets one
     * onPurchased call per started purchase.
     */
    private var awaitingPurchase = false
    /**
     * Product id taken from the host activity's intent; it is bought automatically once a product
     * with a matching id appears in the list.
     */
    private var pendingSubscription: String? = null
    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws a
     * NullPointerException outside that window.
     */
    private var _binding: PrimeScreenBinding? = null
    protected val binding: PrimeScreenBinding
        get() = _binding!!

    private lateinit var primeEventListener: PrimeEventListener

    /**
     * Scoped to the activity, so the product list and purchase events are shared with other
     * fragments in the same host.
     */
    private val viewModel: PrimeViewModel by activityViewModels { PrimeViewModel.factory() }

    /**
     * Assigned in onAttach, before any view code reads it.
     */
    private lateinit var store: Store

    /**
     * The layer reported to the base screen follows the same IAP flag that picks between the
     * purchase layout and the store layout.
     */
    override fun getPrimeLayer(): PrimeLayer {
        return if (AppConfig.isIapEnabled()) {
            PrimeLayer.PRIME_LAYER_IAP
        } else {
            PrimeLayer.PRIME_LAYER_APP
        }
    }

    override fun injectComponent(component: ScreenComponent) {
        component.inject(this)
    }

    override fun getContentContainer(): ConstraintLayout {
        return binding.primeContainer
    }

    override fun isPrimeActivityHost(): Boolean {
        // A PrimeActivity host counts as a prime host even when the base implementation says it is
        // not.
        return activity is PrimeActivity || super.isPrimeActivityHost()
    }

    protected open fun closeScreen() {
        activity?.finish()
    }

    /**
     * With IAP on and no product selectable (for example after a billing error left the radio
     * group empty), the tap opens WebViewActivity instead of starting a purchase.
     */
    protected open fun onBuyClicked() {
        if (AppConfig.isIapEnabled()) {
            getSelectedModel()?.let { model ->
                startPurchase(model)
            } ?: run {
                WebViewActivity.start(requireContext())
            }
        } else {
            openStoreListing()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val resolvedStore = StoreResolver.resolve(requireContext())
        store = resolvedStore

        lg.a_2.a.p("onAttach with store = %s", resolvedStore)

        // The host must implement PrimeEventListener and be an Activity; if either cast fails, a
        // ClassCastException is thrown during attach.
        primeEventListener = context as PrimeEventListener

        val hostActivity = context as Activity
        if (hostActivity.intent != null
            && hostActivity.intent.hasExtra("BUNDLE_KEY_SUBSCRIPTION")) {
            pendingSubscription = hostActivity.intent.getStringExtra("BUNDLE_KEY_SUBSCRIPTION")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PrimeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be collected while the
        // fragment instance stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LayoutUtils.apply(binding.primeContainer)

        // Set up close button
        if (activity is PrimeActivity || activity is OnboardingActivity) {
            ViewUtils.setVisibility(binding.closeButton, View.VISIBLE)
            binding.closeButton.setOnClickListener { closeScreen() }
        }

        // Set up primary button
        binding.primeButton.setOnClickListener { onBuyClicked() }

        // Set up the claims
        val claims = listOf(
            Pair(
                binding.claims.claim1Text,
                binding.claims.claim1Icon
            ),
            Pair(
                binding.claims.claim2Text,
                binding.claims.claim2Icon
            ),
            Pair(
                binding.claims.claim3Text,
                binding.claims.claim3Icon
            ),
            Pair(
                binding.claims.claim4Text,
                binding.claims.claim4Icon
            )
        )

        // Texts must be filled before hideEmptyClaims runs, because that method hides rows whose
        // text is blank.
        fillClaimTexts(claims)
        hideEmptyClaims(claims)

        // Only the IAP branch starts billing and the LiveData observers; the store branch never
        // touches the view model.
        if (AppConfig.isIapEnabled()) {
            setupPrimeLayout()
        } else {
            setupStoreLayout()
        }

        // mark screen as viewed
        AppConfig.markViewed()

        binding.subtitle.text = getString(R.string.prime_buy)
    }

    /**
     * Compares by identity with PurchaseResult.YES, so a null or any other result is ignored. A
     * YES that arrives while no purchase is pending is ignored as well.
     */
    private fun onPurchaseResult(result: PurchaseResult?) {
        val alreadyPurchased = result === PurchaseResult.YES

        if (alreadyPurchased && awaitingPurchase) {
            awaitingPurchase = false
            primeEventListener.onPurchased()
        }
    }

    /**
     * A row is kept only if its index is below config.primeClaimCount and its text is not blank.
     * For example, with a count of 2, rows 2 and 3 are hidden, and rows 0 and 1 are hidden only if
     * their text is blank. getOrNull keeps a list shorter than four from throwing.
     */
    private fun hideEmptyClaims(primeClaims: List<Pair<AppCompatTextView, AppCompatImageView>>) {
        val maxClaims = config.primeClaimCount
        for (k in 3 downTo 0) {
            val showClaim = maxClaims > k && !primeClaims.getOrNull(k)?.first?.text.isNullOrBlank()
            if (!showClaim) {
                ViewUtils.setVisibility(primeClaims.getOrNull(k)?.first, View.GONE)
                ViewUtils.setVisibility(primeClaims.getOrNull(k)?.second, View.GONE)
            }
        }
    }

    /**
     * Each row k takes entry k from the IAP array when IAP is enabled, and from the app array
     * otherwise, through selectResource.
     */
    private fun fillClaimTexts(primeClaims: List<Pair<AppCompatTextView, AppCompatImageView>>) {
        val claimTitles =
            resources.getStringArray(R.array.prime_claims_iap)
        val claimSubtitles =
            resources.getStringArray(R.array.prime_claims_app)
        for ((k, primeClaim) in primeClaims.withIndex()) {
            primeClaim.first.text = selectResource(claimTitles[k], claimSubtitles[k])
        }
    }

    private fun setupPrimeLayout() {
        setupInfoDialog()
        // Any change of the checked product re-enables the button and rewrites its price text.
        // check() in onProductsLoaded triggers this listener as well.
        binding.primePurchaseItems.setOnCheckedChangeListener { _, _ ->
            binding.primeButton.isEnabled = true
            updateSelectedPrice()
        }

        ViewUtils.setVisibility(binding.storeImage, View.GONE)
        ViewUtils.setVisibility(binding.storeInfo, View.VISIBLE)
        // append keeps any text already in the view; the leading line break in buildLinksText puts
        // the links on a line of their own, and LinkMovementMethod makes the anchors clickable.
        binding.storeLinks.apply {
            append(buildLinksText())
            movementMethod = LinkMovementMethod.getInstance()
        }
        ViewUtils.setVisibility(binding.storeLinks, View.VISIBLE)

        observePurchaseEvents()

        // Billing is initialised with the application before the product list is observed.
        BillingSetup.init(requireActivity().application)
        observeProducts()
    }

    private fun setupStoreLayout() {
        val customText = config.primeButtonText

        if (!customText.isNullOrBlank()) {
            binding.primeButton.setTexts(customText)
        }

        binding.storeImage.apply {
            setOnClickListener { openStoreListing() }
            ViewUtils.setVisibility(this, View.VISIBLE)
        }
        // Used as an expression, this when must cover every Store value, so adding a store
        // requires a badge here and a case in openStoreListing.
        val imageResId = when (store) {
            Store.HUAWEI_GALLERY -> R.drawable.badge_huawei_gallery
            Store.SAMSUNG_GALAXY -> R.drawable.badge_samsung_galaxy
            Store.AMAZON_STORE -> R.drawable.badge_amazon_store
            Store.GOOGLE_PLAY -> R.drawable.badge_google_play
        }

        binding.storeImage.setImageResource(imageResId)

        ViewUtils.setVisibility(binding.storeInfo, View.GONE)
        ViewUtils.setVisibility(binding.storeLinks, View.GONE)
    }

    /**
     * The dialog text is built once, when the view is set up, and reused on every tap. Blank info
     * strings are skipped, so unused slots add no empty lines.
     */
    private fun setupInfoDialog() {
        val mainInfo = buildSpannedLine(getString(R.string.prime_info_main))
        val builder = SpannableStringBuilder(mainInfo)

        // Each added line is preceded by a newline, and buildSpannedLine also ends every line with
        // one, so consecutive entries are separated by a blank line.
        getString(R.string.prime_info_1).let { if (it.isNotBlank()) builder.append("\n").append(buildSpannedLine(it)) }
        getString(R.string.prime_info_2).let { if (it.isNotBlank()) builder.append("\n").append(buildSpannedLine(it)) }
        getString(R.string.prime_info_3).let { if (it.isNotBlank()) builder.append("\n").append(buildSpannedLine(it)) }
        getString(R.string.prime_info_4).let { if (it.isNotBlank()) builder.append("\n").append(buildSpannedLine(it)) }
        getString(R.string.prime_info_5).let { if (it.isNotBlank()) builder.append("\n").append(buildSpannedLine(it)) }

        binding.storeInfo.setOnClickListener { view1 ->
            val title = getString(R.string.prime_info_title)
            val message = SpannableString.valueOf(builder)
            InfoDialogFragment.show(title, message, childFragmentManager, lifecycle)
        }
    }

    /**
     * The LineSpan covers only the original text, from 0 to line.length, so the appended newline
     * is left unstyled.
     */
    private fun buildSpannedLine(line: String): SpannableString {
        val customLine = "$line\n"
        val formattedLine = SpannableString(customLine)

        formattedLine.setSpan(
            LineSpan(
                resources.getDimensionPixelSize(R.dimen.prime_info_span_primary),
                resources.getDimensionPixelSize(R.dimen.prime_info_span_secondary)
            ),
            0,
            line.length,
            0
        )

        return formattedLine
    }

    private fun buildLinksText(): Spanned {
        // Builds two bold anchors from the configured privacy and terms URLs, with the separator
        // string between them.
        return HtmlFormatter.fromHtml(
            "<br/><b><a href=" + config.privacyUrl + ">" + getString(R.string.prime_privacy_link) + "</a></b> " +
                        getString(R.string.prime_links_separator) +
                        " <b><a href=" + config.termsConditionsUrl + ">" + getString(R.string.prime_terms_link) + "</a></b>"
            )
    }

    private fun observeProducts() {
        // The button is disabled with the loading text until the first product emission arrives.
        showLoadingState()

        viewModel.products.observe(viewLifecycleOwner) { primeProductResource ->
            onProductsLoaded(primeProductResource)
        }
    }

    /**
     * Handles every emission: a null resource and a resource with an error message both show the
     * billing error, and an empty list shows the no-products state. Each case is also tracked
     * through Analytics.trackError.
     */
    private fun onProductsLoaded(primeProductResource: BillingResource<List<PrimeProduct>>?) {
        // Clearing first keeps repeated emissions from adding duplicate product rows.
        binding.primePurchaseItems.removeAllViews()

        if (primeProductResource == null) {
            Analytics.trackError(context, "BILLING_PREVIOUS_ERROR")
            showBillingError()
            return
        }

        // Success or error ?
        val billingError = primeProductResource.errorMessage();

        if (billingError != null) {
            Analytics.trackError(context, billingError)
            showBillingError()
        } else {
            val products = primeProductResource.data
            if (products.isEmpty()) {
                Analytics.trackError(context, "BILLING_EMPTY")
                showEmptyProductsState()
            } else {
                for (product in products) {
                    val purchaseItem = PrimeProductView(requireContext(), product)
                    binding.primePurchaseItems.addView(purchaseItem)
                    // Runs for each product, but pendingSubscription is cleared after the first
                    // case-insensitive match, so at most one purchase is started automatically.
                    purchasePendingSubscription(product)
                }

                // Selects the first product by default; this fires the checked-change listener,
                // which shows that product's price on the button.
                binding.primePurchaseItems.check(binding.primePurchaseItems.getChildAt(0).id)
            }
        }
    }

    private fun purchasePendingSubscription(model: PrimeProduct) {
        if (model.productId.equals(pendingSubscription, ignoreCase = true)) {
            startPurchase(model)
            pendingSubscription = null
        }
    }

    private fun observePurchaseEvents() {
        viewModel.purchaseEvents.observe(viewLifecycleOwner) { success: PurchaseResult? ->
            onPurchaseResult(
                success
            )
        }
    }

    private fun startPurchase(model: PrimeProduct) {
        // The flag is set before the purchase call, so a result delivered right away is still
        // treated as expected.
        awaitingPurchase = true
        viewModel.purchase(requireActivity(), model)

        // Tracked as soon as the purchase flow is requested, whatever the later outcome.
        Analytics.track(context, AnalyticsEvent.PRIME_LAYER_BUY)
    }

    private fun showSelectedPrice(primeProduct: PrimeProduct) {
        binding.primeButton.isEnabled = true
        binding.primeButton.isSelected = true
        binding.primeButton.setTexts(
            getString(R.string.prime_buy),
            primeProduct.formattedPrice(resources).toSpanned()
        )
    }

    private fun updateSelectedPrice() {
        val selected = getSelectedModel()
        if (selected == null) {
            showBillingError()
        } else {
            showSelectedPrice(selected)
        }
    }

    private fun showEmptyProductsState() {
        // The button stays enabled; a tap then finds no selection and onBuyClicked opens
        // WebViewActivity.
        binding.primeButton.isEnabled = true
        binding.primeButton.setTexts(
            getString(R.string.prime_no_products)
        )
    }

    private fun showBillingError() {
        binding.primeButton.isEnabled = true
        binding.primeButton.setTexts(
            getString(R.string.prime_billing_error)
        )
    }

    private fun showLoadingState() {
        binding.primeButton.isEnabled = false
        binding.primeButton.setTexts(
            getString(R.string.prime_loading)
        )
    }

    /**
     * Returns the PrimeProduct stored in the checked radio button's tag. It returns null when the
     * group has no children or the tag holds something else.
     */
    private fun getSelectedModel(): PrimeProduct? {
        val checkedRadioId = binding.primePurchaseItems.checkedRadioButtonId

        if (checkedRadioId == View.NO_ID) {
            if (binding.primePurchaseItems.childCount == 0) {
                return null // nothing to select
            } else {
                binding.primePurchaseItems.check(binding.primePurchaseItems.getChildAt(0).id)
            }
        }

        val primeProductRadioButton = binding.primePurchaseItems.findViewById<RadioButton>(checkedRadioId)

        val tag = primeProductRadioButton?.tag
        return if (tag is PrimeProduct) {
            tag
        } else {
            null
        }
    }

    /**
     * If the store-specific URL has no handling activity, the default Play listing is tried next.
     */
    private fun openStoreWithFallback(storeUrl: String) {
        val result = tryStartUrl(storeUrl)
        if (result) {
            return
        }

        openGooglePlayPrime()
    }

    private fun openGooglePlayPrime() {
        val myPackage: String = requireActivity().packageName
        val myPackagePrime = "$myPackage.prime"

        val referrer =
            String.format(
                "referrer=utm_source=app_function&utm_medium=banner&utm_campaign=prime_promo_%s_cta",
                LocaleProvider.get().country
            )

        if (tryStartUrl("market://details?id=$myPackagePrime&$referrer")) {
            return
        }

        val playUrl = "https://play.google.com/store/apps/details?id=$myPackagePrime&$referrer"
        if (tryStartUrl(playUrl)) {
            return
        }

        lg.a_2.a.c("openDefaultPrime no more fallbacks left")
        ErrorReporter.report("openDefaultPrime failed, no fallbacks left, url = [$playUrl]")
    }

    /**
     * Returns false only for ActivityNotFoundException; any other exception from startActivity
     * propagates to the caller.
     */
    private fun tryStartUrl(storeUrl: String): Boolean {
        lg.a_2.a.a("openStoreUrl with storeUrl: {%s}", storeUrl)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
        return try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            lg.a_2.a.d(e, "openStoreUrl failure")
            false
        }
    }

    private fun selectResource(iapResource: String, appResource: String): String {
        if (AppConfig.isIapEnabled()) {
            return iapResource
        }

        return appResource
    }

    /**
     * The buy event is tracked even when every URL fallback fails.
     */
    private fun openStoreListing() {
        lg.a_2.a.p("onGoToStoreClicked called with store = {%s}", store)
        when (store) {
            Store.HUAWEI_GALLERY -> openStoreWithFallback("https://appgallery.huawei.com/#/app/YOUR_HUAWEI_APP_ID")
            Store.SAMSUNG_GALAXY -> openStoreWithFallback("samsungapps://ProductDetail/YOUR_SAMSUNG_APP_ID")
            Store.AMAZON_STORE -> openStoreWithFallback("https://www.amazon.de/Example-Vendor-App/dp/YOUR_AMAZON_ASIN")
            Store.GOOGLE_PLAY -> openGooglePlayPrime()
        }

        Analytics.track(context, AnalyticsEvent.PRIME_LAYER_BUY)
    }
}
