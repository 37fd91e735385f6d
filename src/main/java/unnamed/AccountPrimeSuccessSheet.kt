/*
 * Bottom sheet that inflates its layout, checks that seven child views exist, keeps the root, the
 * gradient, the content layout and two buttons in a ViewBindingHolder, and wires those two buttons
 * to SheetButtonListener with the indices 0 and 1. The holder is shared state: onCreateView fills
 * it, createContentView and onViewCreated read it through non-null assertions, and onDestroyView
 * clears it, so those reads only work between view creation and destruction. onAttach takes the
 * host activity as the SheetHost listener, and trackScreen reports a screen view.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.calteto.android.appbase.ui.views.RadioNetGradient
import de.calteto.android.appbase.ui.views.buttons.RadioNetButton
import de.calteto.android.base.models.StrikingColors
import de.calteto.android.tracking.trackables.Screen

class AccountPrimeSuccessSheet : BottomSheetDialogBase(0) {
    var binding: ViewBindingHolder? = null
    var listener: SheetHost? = null

    override fun createContentView(): View {
        // Returns the holder's third value, which is the content layout passed third at
        // construction; it throws if called before onCreateView set the binding or after
        // onDestroyView cleared it.
        return binding!!.third as ConstraintLayout
    }

    override fun onInject(component: AppComponent) {
        val dependency = component.primeSuccessDependencyProvider.get() as PrimeSuccessDependency
    }

    override fun trackScreen() {
        PlaybackTracking.trackScreenView(context, Screen.ACCOUNT_PRIME_SUCCESS_SHEET)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SheetHost: any other host throws a ClassCastException
        // here, and a fragment with no activity throws on the assertion.
        listener = activity!! as SheetHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.account_prime_success_sheet,
            container,
            false
        )
        // missingId always names the view being looked up, so when a lookup fails the error below
        // reports that ID; for example, a layout with the gradient but no container reports the
        // container's resource name.
        var missingId = R.id.gradient
        val gradient = CoroutineUtils.findChildViewById(rootView, R.id.gradient) as RadioNetGradient?
        if (gradient != null) {
            missingId = R.id.container
            val contentLayout = CoroutineUtils.findChildViewById(rootView, R.id.container) as ConstraintLayout?
            if (contentLayout != null) {
                missingId = R.id.corner
                // The corner image, like the title and text below, only has to exist; it is not
                // kept in the binding.
                if ((CoroutineUtils.findChildViewById(rootView, R.id.corner) as ImageView?) != null) {
                    missingId = R.id.button
                    val button = CoroutineUtils.findChildViewById(rootView, R.id.button) as RadioNetButton?
                    if (button != null) {
                        missingId = R.id.button1
                        val button1 = CoroutineUtils.findChildViewById(rootView, R.id.button1) as RadioNetButton?
                        if (button1 != null) {
                            missingId = R.id.title
                            if ((CoroutineUtils.findChildViewById(rootView, R.id.title) as AppCompatTextView?) != null) {
                                missingId = R.id.text
                                if ((CoroutineUtils.findChildViewById(rootView, R.id.text) as AppCompatTextView?) != null) {
                                    val root = rootView as ConstraintLayout
                                    binding = ViewBindingHolder(root, gradient, contentLayout, button, button1)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        BindingErrors.raise("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gradient = binding!!.second as RadioNetGradient
        gradient.apply {
            outlineProvider = HostViewOutline(this)
            // Clipping to the outline makes the gradient follow the shape given by
            // HostViewOutline.
            clipToOutline = true
            applyColors(StrikingColors(requireContext(), 2131100669))
        }

        (binding!!.fifth as RadioNetButton).setOnClickListener(SheetButtonListener(this, 0))

        (binding!!.fourth as RadioNetButton).setOnClickListener(SheetButtonListener(this, 1))
    }
}
