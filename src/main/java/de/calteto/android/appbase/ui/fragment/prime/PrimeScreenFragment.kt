/*
 * Shows the subscription offer screen in Compose and feeds a PrimeScreenState flow that
 * PrimeScreen reads. Once views exist, onViewCreated fills in the feature list and the standalone
 * flag. If in-app billing is available, it connects the billing client when needed and copies
 * available products into the offers; otherwise it shows the Play services error dialog. The host
 * activity must implement PrimeScreenListener and is told when setup ends. The tracking screen
 * depends on billing availability and can be restored from saved state.
 */
package de.calteto.android.appbase.ui.fragment.prime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import de.calteto.android.appbase.R
import de.calteto.android.appbase.ui.activities.OnboardingActivity
import de.calteto.android.appbase.ui.activities.PrimeActivity
import de.calteto.android.tracking.trackables.Screen
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.core.os.BundleCompat
import com.android.billingclient.api.BillingClient
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.flow.map
import unnamed.BaseFragment
import unnamed.BillingErrorTrackingJob
import unnamed.BillingManager
import unnamed.FragmentPrimeScreenBinding
import unnamed.InAppBilling
import unnamed.Log2
import unnamed.PrimeScreen
import unnamed.PrimeScreenListener
import unnamed.PrimeScreenState
import unnamed.ProductDetailsState
import unnamed.ViewUtils

class PrimeScreenFragment : BaseFragment() {

    /**
     * Set by a cast in onAttach, which throws if the host does not implement PrimeScreenListener.
     */
    private var listener: PrimeScreenListener? = null

    private var shouldCheckSubscription = false

    /**
     * Taken from the launching intent
     */
    internal var subscription: String? = null

    /**
     * Exists only from onCreateView to onDestroyView; the !! in onViewCreated relies on that
     * order.
     */
    private var viewBinding: FragmentPrimeScreenBinding? = null

    /**
     * Positional start: no feature items, no offers, both flags false.
     */
    val uiState = MutableStateFlow(PrimeScreenState(emptyList(), emptyList(), false, false))

    /**
     * Chosen when the fragment is constructed; restoreState may replace it.
     */
    private var screen: Screen =
        if (InAppBilling.isAvailable()) Screen.PRIME_LAYER_IAP else Screen.PRIME_LAYER_APP

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Overwrites the screen only when the bundle holds a Screen under this key; otherwise
            // the default stays.
            BundleCompat.getParcelable(savedInstanceState, "BUNDLE_KEY_SCREEN", Screen::class.java)?.apply {
                screen = this
            }
        }
    }

    override fun getTrackingScreen() = screen

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as PrimeScreenListener

        val activity = context as Activity
        val intent: Intent? = activity.intent

        // Read only when the extra is present, so subscription otherwise keeps its previous value.
        if (intent != null && intent.hasExtra("BUNDLE_KEY_SUBSCRIPTION")) {
            subscription = activity.intent.getStringExtra("BUNDLE_KEY_SUBSCRIPTION")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_prime_screen, container,
            false
        )

        // Throws if the layout root is not a ComposeView; the same view fills both binding slots.
        rootView as ComposeView
        viewBinding = FragmentPrimeScreenBinding(rootView, rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding!!.apply {
            composeView.setContent {
                PrimeScreen(this@PrimeScreenFragment)
            }

            // Only a PrimeActivity or OnboardingActivity host sets isStandalone; any other host
            // keeps false.
            activity.takeIf {
                it is PrimeActivity || it is OnboardingActivity
            }?.apply {
                // Hosted directly by its own activity
                uiState.update { it.copy(isStandalone = true) }
            }

            // as soon as the fragment has views, read the privileges data and insert it into the state
            val featureNames = resources.getStringArray(R.array.string_array_prime_item_list)

            val featureList = ArrayList<String>()
            // Blank entries are dropped, so ["A", " ", "B"] gives ["A", "B"].
            for (feature in featureNames) {
                if (!feature.isBlank()) {
                    featureList.add(feature)
                }
            }

            uiState.update { it.copy(items = featureList) }

            if (InAppBilling.isAvailable()) {
                val application = requireActivity().application
                Log2.logger.log("ensureConnect called")
                val billingClient = BillingManager.billingClient
                // Connects only when there is no client, or when the client is neither connecting
                // nor ready, so an attempt already under way is not started again.
                if (billingClient == null || (billingClient.connectionState != BillingClient.ConnectionState.CONNECTING && !billingClient.isReady)) {
                    BillingManager.createAndConnect(application)
                }

                val context = requireContext()
                // Runs in BillingManager's scope, so the fragment's lifecycle does not cancel it.
                BillingManager.scope.launch {
                    BillingErrorTrackingJob(context, null, 0).invokeSuspend()
                }

                ViewUtils.collect(
                    this@PrimeScreenFragment,
                    BillingManager.productDetailsState.map { (it as? ProductDetailsState.Available)?.products ?: emptyList() }
                ) { products ->
                    uiState.update { it.copy(offers = products) }
                }
            } else {
                val fragmentActivity = requireActivity()

                val availability = GoogleApiAvailability.getInstance()
                // Passes the availability status code from Play services; 0 is the request code.
                availability.showErrorDialogFragment(
                    fragmentActivity, availability.isGooglePlayServicesAvailable(fragmentActivity), 0
                )
            }

            // The ADID and attribution are only logged.
            Adjust.getAdid { adid: String? ->
                Log2.logger.log("Adjust ADID: %s", adid)
            }

            Adjust.getAttribution { attribution: AdjustAttribution? ->
                Log2.logger.log("Adjust ATTRIBUTION: %s", attribution)
            }

            // Called after all setup above has run.
            listener?.onPrimeScreenStarted()
        }
    }
}
