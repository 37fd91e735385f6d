/*
 * Abstract fragment that inflates a scroll view holding a flexbox module container, tracks a
 * screen change when it becomes visible, and reports the activity as fully drawn once a module
 * first becomes visible. The binding lives from onCreateView to onDestroyView and backs
 * moduleContainer and the scroll view setup in onViewCreated. The fully-drawn flag is in the
 * companion object, so all instances share it, and once set, the code here never clears it.
 */
package unnamed

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import androidx.viewbinding.ViewBindings
import de.calteto.android.appbase.ui.views.SafeNestedScrollView
import de.calteto.android.tracking.trackables.Screen

public abstract class FlexboxScrollFragment : LayoutAwareFragment(), ScreenContract {
    public var binding: FlexboxScrollBinding? = null

    final override fun moduleContainer(): FlexboxLayout
        = binding!!.container as FlexboxLayout

    final override fun onScreenForegrounded() {
        AppLog.tree.debug("onScreenForegrounded called on [%s]", this)
        // Tracking requires this fragment to be resumed, it and its parent to be unhidden, and it
        // to be shown in the tree; requireParentFragment throws when there is no parent fragment.
        if (isResumed && !isHidden && !requireParentFragment().isHidden) {
            if (isShownInTree()) {
                val host = parentFragment as? SearchHostFragment
                // A parent that is a SearchHostFragment suppresses tracking while its search is
                // shown; any other parent, or none, lets it through.
                if (host == null || !host.isSearchShown()) {
                    AnalyticsTracker.trackScreenChange(requireActivity(), currentScreenInfo())
                    notifyVisible()
                }
            }
        }
    }

    fun currentScreenInfo(): Screen {
        return getScreen() as Screen
    }

    override fun onModuleVisibilityChanged(module: ModuleType, state: ModuleVisibility) {
        super.onModuleVisibilityChanged(module, state)
        // The flag is checked and set before the call, so only the first VISIBLE module, across
        // all instances, triggers reportFullyDrawn.
        if (state == ModuleVisibility.VISIBLE && !fullyDrawnReported) {
            fullyDrawnReported = true
            AppLog.tree.info("Fully drawn content module: [%s]", module)
            try {
                requireActivity().reportFullyDrawn()
            } catch (e: SecurityException) {
                AppLog.tree.warn(e, "reportFullyDrawn failed, ignoring")
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.tree.debug("onCreateView with: savedState = [%s]", savedInstanceState)
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragment_flexbox_scroll, container, false)
        val headerLayout = ViewBindings.findChildViewById<FlexboxLayout>(rootView, R.id.toolbar_header_container_base)
        if (headerLayout != null) {
            val scrollView = rootView as SafeNestedScrollView
            binding = FlexboxScrollBinding(scrollView, headerLayout)
            return scrollView
        }
        // Unlike BaseToolbarFragment, a missing header container throws here instead of returning
        // null.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar_header_container_base))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Needs the binding set by onCreateView; it turns off nested scrolling on the scroll view and
     * installs HideKeyboardOnTouchListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.scrollView as SafeNestedScrollView).isNestedScrollingEnabled = false
        (binding!!.scrollView as SafeNestedScrollView).setOnTouchListener(HideKeyboardOnTouchListener(this))
    }

    final override fun scrollToTop() {
        // With one target value, ObjectAnimator starts from the root view's current scrollY and
        // animates it to 0 over 1000 ms.
        ObjectAnimator.ofInt(getView(), "scrollY", *intArrayOf(0)).setDuration(1000L).start()
    }

    companion object {
        @JvmField
        public var fullyDrawnReported: Boolean = false
    }
}
