/*
 * Shows the prime teaser screen. It inflates the view binding and loads a remote background image,
 * shifted up to suit the screen height. On devices other than large tablets, a global layout
 * listener keeps the title's top margin equal to the root height until the first touch. When the
 * screen opens offline, it shows a snackbar and listens for connection changes; a reconnection
 * dismisses the snackbar and reloads the view data. The binding exists only from onCreateView to
 * the end of onDestroyView, so every helper that calls requireBinding must run in that window.
 */
package de.calteto.android.appbase.ui.screen

import databinding.PrimeLayerBinding
import model.SnackbarType
import base.BaseScreenFragment
import base.PrimeLayerViews
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import snackbar.SnackbarFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import device.DeviceInfo
import connectivity.ConnectivityMonitor.ConnectionStateListener
import kotlin.math.abs

class PrimeLayer : BaseScreenFragment(), ConnectionStateListener {

    /**
     * Set only when the screen opens offline, and dismissed once a connection returns.
     */
    private var snackbar: Snackbar? = null
    /**
     * Kept so the same listener instance can be removed later; it stays null on large-screen
     * tablets.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var binding: PrimeLayerBinding? = null

    /**
     * Throws a NullPointerException outside the view lifecycle, for example in a callback that
     * arrives after onDestroyView.
     */
    private fun requireBinding(): PrimeLayerBinding = binding!!

    /**
     * Hands the base screen the views it fills, including the four claims and their checkmarks
     * from the included layout.
     */
    override fun getUiState(): PrimeLayerViews = requireBinding().let {
        PrimeLayerViews(
            it.primeClose,
            it.primeConfirm,
            it.primePurchaseItems,
            it.primeStoreBadge,
            it.primeDescriptionHeadline,
            it.primeDescription,
            it.primeDescriptionConsent,
            it.primeLayerInclude.primeClaim1,
            it.primeLayerInclude.primeClaim2,
            it.primeLayerInclude.primeClaim3,
            it.primeLayerInclude.primeClaim4,
            it.primeLayerInclude.primeClaim1Checkmark,
            it.primeLayerInclude.primeClaim2Checkmark,
            it.primeLayerInclude.primeClaim3Checkmark,
            it.primeLayerInclude.primeClaim4Checkmark
        )
    }

    override fun onConnectionChanged(
        isConnected: Boolean,
        wasMetered: Boolean,
        isMetered: Boolean
    ) {
        // Disconnects are ignored here; the snackbar shown at start is dismissed only on
        // reconnection.
        if (isConnected) {
            snackbar?.dismiss()

            // Lets utilize that moment to try reloading the view data
            reloadViewData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrimeLayerBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Listeners are detached before super and before the binding is cleared, because
        // removeLayoutListener needs the binding.
        removeLayoutListener()

        connectionStateProvider.removeStateListener(this)
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (DeviceInfo.isTabletWithLargeScreen(resources)) {
            // Tilt the star icon on tablets with large screens
            requireBinding().primeLayerInclude.primeIconStar.rotation = -5F
        }

        loadBackgroundImage()
        setupLayoutListeners()
        showSnackbar()
    }

    private fun loadBackgroundImage() {
        Glide.with(this)
            .load(viewModel.primeTeaserBackgroundImageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hb.a_2.a.s(e, "onLoadFailed")
                    // Returning false lets Glide carry on with its usual failure handling for the
                    // target.
                    return false // pass on the event
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    requireBinding().run {
                        val view = primeLayerBackground
                        view.setImageDrawable(resource)
                        val matrix = view.imageMatrix
                        val floatImageHeight = view.drawable.intrinsicHeight.toFloat()
                        val floatSizeHeight = resources.displayMetrics.heightPixels
                        // Example: a 3000 px image on a 2000 px screen gives abs(1000) * 0.2 =
                        // 200, so the image moves 200 px up. Because of abs, an image shorter than
                        // the screen also moves up.
                        val translate = abs(floatImageHeight - floatSizeHeight) * 0.2
                        // shift the image up by a fifth of the height difference
                        matrix.postTranslate(
                            0F, -translate.toFloat()
                        )
                        hb.a_2.a.a(
                            "onResourceReady: [%s] / [%s] -> %s",
                            floatSizeHeight,
                            floatImageHeight,
                            translate
                        )
                        view.imageMatrix = matrix
                    }
                    // Returning true stops Glide from setting the resource itself, so the drawable
                    // set above, with its translated matrix, is kept.
                    return true // swallow
                }
            })
            .into(requireBinding().primeLayerBackground)
    }

    private fun removeLayoutListener() {
        // primeTitle is nullable in the binding; when it is absent, nothing is removed.
        requireBinding().primeTitle?.run {
            viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    private fun setupLayoutListeners() {
        if (!DeviceInfo.isTabletWithLargeScreen(resources)) {
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                adjustTitleMargin()
            }
            addLayoutListener()
            // The first touch anywhere on the root stops further margin updates; returning false
            // leaves the touch unconsumed.
            requireBinding().root.setOnTouchListener { _, _ ->
                removeLayoutListener()
                false
            }
        }
    }

    // Keeps the title's top margin in line with the height of the layout
    private fun adjustTitleMargin() {
        // Layout callbacks can arrive while the fragment has no view, and these are skipped.
        if (view != null) {
            val layoutHeight: Int = requireBinding().root.height
            hb.a_2.a.p("onGlobalLayout called with height = {%s}", layoutHeight)
            val title = requireBinding().primeTitle
            if (null != title) {
                val currentMargin = (title.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
                // The 5 px tolerance stops a loop, since assigning layoutParams requests another
                // layout, which fires this listener again. Example: a margin of 0 and a height of
                // 1200 set the margin to 1200; the next pass finds a difference of 0 and leaves
                // it.
                if (abs(currentMargin - layoutHeight) > 5) {
                    (title.layoutParams as MarginLayoutParams).apply {
                        topMargin = layoutHeight
                    }.also {params-> title.layoutParams = params }
                }
            }
        }
    }

    private fun addLayoutListener() {
        // Requires primeTitle; this is reached only on the non-tablet path of
        // setupLayoutListeners.
        requireBinding().primeTitle!!
            .run {
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
    }

    private fun showSnackbar() {
        if (!connectionStateProvider.isConnected) {
            snackbar = SnackbarFactory.create(
                requireContext(),
                requireBinding().root,
                SnackbarType.MISC
            ).apply {
                show()
            }
            // Registered only when offline, so onConnectionChanged is called only in that case;
            // the listener is removed in onDestroyView.
            connectionStateProvider.addStateListener(this)
        }
    }
}
