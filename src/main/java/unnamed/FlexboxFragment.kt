/*
 * Base fragment that inflates a single FlexboxLayout as its whole view and exposes it to
 * subclasses through the flexboxLayout override. The binding built in onCreateView is cleared in
 * onDestroyView, so flexboxLayout may only be read while the view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayout

abstract class FlexboxFragment : LayoutAwareFragment() {

    var binding: MessageInfoHolder? = null

    /**
     * Throws through the non-null assertion if read before onCreateView or after onDestroyView.
     */
    override val flexboxLayout: FlexboxLayout
        get() {
            return binding!!.content as FlexboxLayout
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log2.tree.logFormat("onCreateView with: savedState = [%s]", BundleFormatter.format(savedInstanceState))

        val rootView = inflater.inflate(
            R.layout.fragment_flexbox,
            container, false
        )
        if (rootView != null) {
            val flexboxLayout = rootView as FlexboxLayout
            // The same layout serves as both the holder's root and its content, which
            // flexboxLayout reads back.
            val targetBinding = MessageInfoHolder(flexboxLayout, flexboxLayout, 18)
            binding = targetBinding
            return flexboxLayout
        }
        ErrorReporter.fail("rootView")
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
