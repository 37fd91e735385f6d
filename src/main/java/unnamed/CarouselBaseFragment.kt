/*
 * Base fragment that inflates a layout holding a Compose header and a CarouselView, hands Compose
 * binding to a delegate, and turns carousel auto-play on or off as the fragment is shown or
 * hidden. onCreateView must run before onViewCreated and the auto-play methods, because they read
 * the binding it creates with non-null assertions. onDestroyView stops auto-play while the view
 * still exists and only then clears the binding.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.elliecoding.carouselview.CarouselView

abstract class CarouselBaseFragment : BaseFragment3(), ComposeViewBinder {

    lateinit var pagingConfig: PayloadUtils

    var isAutoPlaying = false
        private set

    /**
     * Holds the root layout, the header ComposeView and the CarouselView; set in onCreateView and
     * nulled at the end of onDestroyView.
     */
    private var binding: PlayerControls? = null

    private val composeDelegate = DelegatedComposeViewHolder(23, false)

    private val pagingIntervalMillis: Long by ScrollOffsetUpdater(22, false)

    final override fun bind(
        view: ComposeView?,
        lifecycle: Lifecycle,
        clickable: Clickable?,
        firstValue: Int?,
        secondValue: Int?,
    ) = composeDelegate.bind(view, lifecycle, clickable, firstValue, secondValue)

    final override fun viewState() = composeDelegate.viewState()

    final override fun onComposeVisibilityChanged(visible: Boolean) { }

    final override fun injectDependencies(component: AppComponent) {
        appSettings = component.appSettingsProvider.get()
        appTracker = component.appTrackerProvider.get()
        playerRepository = component.playerRepositoryProvider.get()
        playbackController = component.playbackControllerProvider.get()
        component.contentRepositoryProvider.get()
        pagingConfig = component.payloadUtilsProvider.get()
    }

    fun startAutoPlay() {
        // check if the view is around
        if (view != null) {
            // The flag is set only when a view exists; without one nothing changes, which keeps
            // binding!! from being read after it was cleared.
            isAutoPlaying = true
            (binding!!.secondChild as CarouselView).setAutoPlay(true)
        }
    }

    fun stopAutoPlay() {
        // check if the view is around
        if (view != null) {
            (binding!!.secondChild as CarouselView).setAutoPlay(false)
            isAutoPlaying = false
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_carousel, container, false)
        // Tracks which lookup is in progress, so the exception names the first required child not
        // found, e.g. header_compose when the Compose view is absent.
        var missingId = R.id.header_compose
        val composeView = CommonUtils.findChildViewById(rootView, R.id.header_compose) as ComposeView?
        if (composeView != null) {
            missingId = R.id.carousel_view
            val carouselView = CommonUtils.findChildViewById(rootView, R.id.carousel_view) as CarouselView?
            if (carouselView != null) {
                val layout = rootView as ConstraintLayout
                binding = PlayerControls(layout, composeView, carouselView, 18)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Auto-play is stopped before super.onDestroyView and before the binding is cleared, while
        // the CarouselView is still reachable.
        stopAutoPlay()
        super.onDestroyView()
        binding = null
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing always starts auto-play, whether or not it was on before the fragment was
        // hidden.
        if (hidden) {
            stopAutoPlay()
        } else {
            startAutoPlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the view's lifecycle rather than the fragment's; the other bind arguments use
        // ComposeViewBinder's defaults.
        bind(binding!!.firstChild as ComposeView, viewLifecycleOwner.lifecycle)
    }
}
