/*
 * Shows a bottom sheet that inflates the filter layout, binds its three required views and fills
 * two ComposeViews with filter content. The binding exists only from onCreateView to
 * onDestroyView, and onViewCreated and createContentView depend on it being set. searchViewModel
 * is injected through inject. publishFilterResult posts an empty result bundle under a fixed key.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager

class SearchFragment : BottomSheetDialogBase(0)
{
    /**
     * Assigned in inject. Reading it before inject has run throws.
     */
    lateinit var searchViewModel: SearchViewModel
    /**
     * Non-null only while the view exists. The !! uses in this class throw outside that window.
     */
    var binding: ResourceHolder2? = null
    /**
     * Both lazies are created with SynchronizedLazy and differ only in the index byte given to
     * ChipListSupplier.
     */
    val lazyViewModel = SynchronizedLazy(ChipListSupplier(this, 0.toByte()))
    val lazyActivityViewModel = SynchronizedLazy(ChipListSupplier(this, 1.toByte()))
    override fun createContentView(): View
    {
        val binding: ResourceHolder2 = binding!!
        return binding.primary as LinearLayout
    }

    override fun inject(component: AppComponent)
    {
        searchViewModel = component.searchViewModelProvider.get() as SearchViewModel
    }

    fun publishFilterResult()
    {
        // Uses the activity's fragment manager, so the result reaches listeners registered there
        // rather than on this fragment's parent manager. The bundle carries no values.
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val result = Bundle()
        fragmentManager.setFragmentResult("SearchFilterBottomSheetResult", result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val root = inflater.inflate(R.layout._filter_bottom_sheet_grouped, container, false)
        // id is updated before each lookup, so the error message below names the first view that
        // was missing.
        var id = R.id.filter_genre_settings_chips
        val primary = AndroidxUtils.findChildViewById(root, id) as LinearLayout?
        if (primary != null) {
            val rootLayout = root as LinearLayout
            id = R.id.filter_groups_compose
            val searchComposeList = AndroidxUtils.findChildViewById(root, id) as ComposeView?
            if (searchComposeList != null) {
                id = R.id.filter_selection_compose
                val searchComposeGrid = AndroidxUtils.findChildViewById(root, id) as ComposeView?
                if (searchComposeGrid != null) {
                    val binding = ResourceHolder2()
                    binding.secondary = searchComposeList
                    binding.tertiary = searchComposeGrid
                    binding.primary = primary
                    this.binding = binding
                    return rootLayout
                }
            }
        }
        // Fails through ViewBindingErrors with the missing ID's resource name. The null return is
        // reached only if that call does not throw.
        ViewBindingErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(id))
        return null
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to views of a destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // tertiary is the selection grid and secondary the group list, as assigned in
        // onCreateView.
        val selectionGrid: ComposeView = binding!!.tertiary as ComposeView
        val selectionLifecycle = getViewLifecycleOwner().lifecycle
        // The composition is tied to the view lifecycle owner, so it follows the view's lifetime
        // rather than the fragment's.
        ComposeViewUtils.setContentWithLifecycle(
            selectionGrid,
            selectionLifecycle,
            ComposableBlock(-1202102528, true, SearchFilterContent(this, 0.toByte())),
        )

        val groupList: ComposeView = binding!!.secondary as ComposeView
        val groupLifecycle = getViewLifecycleOwner().lifecycle
        ComposeViewUtils.setContentWithLifecycle(
            groupList,
            groupLifecycle,
            ComposableBlock(-1311322583, true, SearchFilterContent(this, 1.toByte())),
        )
    }

}
