/*
 * Inflates an ItemBinding layout without a parent and returns its ConstraintLayout root as the
 * fragment view, with full-width, content-height params. Dependencies are set from an AppComponent
 * in injectDependencies, and newInstance attaches an arguments bundle.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Fragment showing an [ItemBinding] layout at full width and wrapped height.
 */
class ConstraintFragment : BaseFragment2() {

	override fun injectDependencies(component: AppComponent) {
		this.authManager = component.accountManager.get()
		this.cookieSyncer = component.configRepository.get()
		val value = component.carrierInfo.get()
	}

	var binding: ItemBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// With a null parent, the inflated root gets no layout params from a container, so they
		// are set by hand before the view is returned.
		binding = ItemBinding.inflate(LayoutInflater.from(requireContext()), null)
		(binding!!.root as ConstraintLayout).layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		return binding!!.root as ConstraintLayout
	}

	companion object {
		/** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 14.) */
		fun newInstance(bundle: Bundle): ConstraintFragment {
			val fragment = ConstraintFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

}
