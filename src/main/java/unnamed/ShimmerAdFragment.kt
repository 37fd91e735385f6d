/*
 * Shows a banner ad inside a shimmer placeholder sized to the ad type's placement.
 * restoreSavedState must set adType first, because every lifecycle method below reads it.
 * onCreateView builds the placeholder, and onViewCreated creates the AdViewController, loading
 * right away when the arguments ask for it. Later loads come from onNewVisibility, and
 * onDestroyView tears the ad view down and drops the controller and binding.
 */
package unnamed

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerAdFragment : BaseFragment2(), VisibilityListener {
    private lateinit var appVersionName: String

    private lateinit var adType: AdTag

    private var adController: AdViewController? = null

    private val adCallbacks = TaggedDelegate2(13, this)

    private var binding: BindingHolder? = null

    companion object {
        const val BUNDLE_KEY_AD_TAG = "BUNDLE_KEY_AD_TAG"
        const val BUNDLE_KEY_SHOW_LOADING = "BUNDLE_KEY_SHOW_LOADING"
    }

    override fun needsShimmerLayout(): Boolean {
        // Overlay and fullscreen ads get no shimmer layout; every other ad type gets one.
        return adType !in setOf(AdTag.OVERLAY, AdTag.FULLSCREEN)
    }

    override fun onNewVisibility() {
        Logger3.debug("onNewVisibility with adType = [%s]", adType)
        loadAdIntoModule()
    }

    override fun onDestroyView() {
        Logger3.debug("onDestroyView with adType = [%s]", adType)
        val adController = adController
        if (adController != null) {
            Logger3.debug("destroy called")
            // The ad view is removed from its parent before destroy, and the controller reference
            // is cleared, so a destroyed view is not attached or reused.
            adController.adView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                it.destroy()
            }
            adController.adView = null
        }
        this.adController = null
        super.onDestroyView()
        binding = null
    }

    override fun inject(component: AppComponent) {
        accountManager = component.accountManagerProvider.get()
        prebidController = component.prebidControllerProvider.get()
        appVersionName = "5.19.0.4-app"
    }

    override fun restoreSavedState(savedInstanceState: Bundle?) {
        // The class loader is set so the bundle can rebuild the serializable AdTag; a missing tag
        // raises through StateErrors, and a null bundle leaves adType unset.
        savedInstanceState?.apply {
            classLoader = AdTag::class.java.classLoader
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                getSerializable(BUNDLE_KEY_AD_TAG, AdTag::class.java)
            else
                getSerializable(BUNDLE_KEY_AD_TAG) as? AdTag)?.let {
                    adType = it
                } ?: StateErrors.raise("Bundle did not contain value for {$BUNDLE_KEY_AD_TAG}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger3.debug("onCreateView called for {%s}", adType)
        val cpmType = adType.placementSize
        // Ad types without a placement size are reported as unsupported, and no view is created.
        if (cpmType == null) {
            MessageErrors.unsupported(adType, " not supported for layout handling", "AdType ")
            return null
        }

        val view = inflater.inflate(2131558487, container, false)
        val layout = view as FrameLayout
        val containerId = R.id.shimmer_fragment_container_layout
        val shimmerContainer = ViewLookup.findChild(view, containerId) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(containerId)
            )
        binding = BindingHolder(layout, layout, shimmerContainer, 12)

        // Size the shimmer placeholder to the placement size, converted from dp to px
        val params = shimmerContainer.layoutParams as ViewGroup.LayoutParams
        // Placement sizes are in dp and are scaled by the system display density, then truncated:
        // 320 by 50 at density 2.0 gives 640 by 100 px.
        params.width = (cpmType.resolve(requireContext()).width * Resources.getSystem().displayMetrics.density).toInt()
        params.height = (cpmType.resolve(requireContext()).height * Resources.getSystem().displayMetrics.density).toInt()
        shimmerContainer.layoutParams = params
        return binding!!.rootView as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appVer = appVersionName
        // The controller is created only once the view exists and receives adCallbacks, so ad
        // events go back to this fragment.
        adController = AdViewController(appVer, adCallbacks, accountManager, prebidController)
        if (arguments?.getBoolean(BUNDLE_KEY_SHOW_LOADING) == true) {
            loadAdIntoModule()
        }
    }

    fun loadAdIntoModule() {
        Logger3.debug("loadAdIntoModule with adType = [%s]", adType)
        // Loading is skipped when the fragment has no context or the account's ad formats do not
        // include BANNER; otherwise it is launched in this fragment's lifecycle scope.
        if (context != null &&
            accountManager.adFormats().contains(AdFormat.BANNER)
        ) {
            val handler = AdLoadAction(this, null, 4)
            StringResolver.launch(LifecycleScopes.scopeOf(this), null, null, AdLoadJob(this, handler, null, 14), 3)
        }
    }
}
