package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout

abstract class ComposeBindingFragment : BaseFragment2(), ClickHandler, ComposeViewBinder by TaggedHolder(23, false) {

    private var binding: FragmentBinding? = null

    abstract fun showAll()

    /**
     * Final, so binding is always set by this method before onViewCreated runs.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBinding.inflate(inflater, container)
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The composition follows the view lifecycle, not the fragment lifecycle, so it is torn
        // down with the view.
        bindComposeView(binding!!.composeView as ComposeView, viewLifecycleOwner.lifecycle, ComposeState(::showAll))

        (binding!!.textView as TextView).setOnClickListener(ClickListener(2, this))
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding is not held beyond the view's lifetime.
        binding = null
    }
}
