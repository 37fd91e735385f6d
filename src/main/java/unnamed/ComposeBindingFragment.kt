/*
 * Abstract fragment that inflates a view binding, binds its compose view to a toolbar whose click
 * calls showAll, and routes header clicks to itself as the click handler.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ComposeBindingFragment : BaseFragment2(), ClickHandler, ComposeViewBinder by TaggedHolder(23, false) {

    var binding: FragmentBinding? = null

    abstract fun showAll()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set here and cleared in onDestroyView, so the !! accesses assume the view
        // currently exists.
        binding = FragmentBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(binding!!.composeView, viewLifecycleOwner.lifecycle, Clickable(::showAll))

        binding!!.headerText.setOnClickListener(ClickHandlerListener(2, this))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment stops holding the destroyed view hierarchy.
        binding = null
    }
}
