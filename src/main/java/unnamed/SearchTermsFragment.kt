package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings

/**
 * Fragment that displays a list of search terms.
 */
class SearchTermsFragment : BaseFragment(), ComposeViewBinder {
    lateinit var searchViewModel: SearchViewModel

    lateinit var initialItems: ArrayList<String>

    lateinit var type: SearchTermsType

    /**
     * The binding and the title, hint and trailing icon all go through this one holder.
     */
    val termsState = TaggedHolder(23, false)


    override val binding: FlowHolder
        get() = termsState.binding

    override fun bind(
        view: ComposeView,
        lifecycle: Lifecycle,
        state: ComposeState<Boolean>?,
        firstOption: Int?,
        secondOption: Int?
    ) = termsState.bind(view, lifecycle, state, firstOption, secondOption)


    override fun inject(component: AppComponent) {
        logger = component.debugModeAware.get()
        contract = component.managerHolder.get()
        searchViewModel = component.searchViewModel.get()
    }

    override fun readArguments(arguments: Bundle?) {
        arguments?.let {
            // The type is stored as an ordinal, so the enum order of FragmentTypeHolder must match
            // what the sender wrote.
            type = SearchTermsType.entries[it.getInt("BUNDLE_KEY_TYPE")]
            // Throws if the items list is missing, and initialItems is read unguarded in
            // onViewCreated.
            initialItems = it.getStringArrayList("BUNDLE_KEY_ITEMS")!!
        }
    }

    var viewBinding: ResourceHolder? = null

    fun renderTerms(terms: List<String?>) {
        // Only valid between onCreateView and onDestroyView; the binding is null outside that
        // window.
        val binding = viewBinding!!
        ComposeViewHelper.setContent(binding.termsComposeView, viewLifecycleOwner.lifecycle) {
            SearchTermsList(terms, this@SearchTermsFragment)
        }
    }

    fun updateSearchTerms(searchTerms: List<String?>?) {
        DebugLog.debug("updateSearchTermsList called with: searchTerms = [%s]", searchTerms)

        // A null list and an empty list are treated alike: both hide the fragment.
        searchTerms?.let {
            if (searchTerms.isNotEmpty()) {
                renderTerms(searchTerms)
                setSearchVisible(true)
                return
            }
        }

        hideSearch()
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_browse_all_stations_search, container, false)
        // Tracks which child lookup failed so the exception can name the missing view.
        var missingId = R.id.discover_search_compose
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.discover_search_compose)
        if (composeView != null) {
            missingId = R.id.discover_search_clear_history
            val termsComposeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.discover_search_clear_history)
            if (termsComposeView != null) {
                val constraintLayout = view as ConstraintLayout
                viewBinding = ResourceHolder(constraintLayout, composeView, termsComposeView)
                return constraintLayout
            }
        }
        val missingName = view.resources.getResourceName(missingId)

        throw NullPointerException("Missing required view with ID: $missingName")
    }

    override fun onDestroyView() {
        // The observer is bound to the view lifecycle and is removed before the binding is
        // released.
        searchViewModel.searchTerms.removeObservers(this.viewLifecycleOwner)
        super.onDestroyView()
        viewBinding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        //Make sure the list gets refreshed when it becomes visible
        if (type === SearchTermsType.RECENT && !hidden && view != null) {
            this.updateSearchTerms(searchViewModel.searchTerms.value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val composeView = viewBinding!!.composeView
        bind(composeView, viewLifecycleOwner.lifecycle)

        //Init the terms list
        renderTerms(initialItems)

        //Hide the entire fragment if we have no search terms yet, show it otherwise
        if (initialItems.isEmpty()) {
            hideSearch()
        } else {
            setSearchVisible(true)
        }

        //Keep the recent search terms list in sync with the view model
        if (type === SearchTermsType.RECENT) {
            // Only the recent list is live; other types keep the items from their arguments.
            searchViewModel.searchTerms.observe(viewLifecycleOwner) { updateSearchTerms(it) }
        }

        val headerString = resources.getString(type.titleRes)
        termsState.setTitle(headerString)
        termsState.setHint(null as String?)

        //We only show the clear all button for the recent search terms list
        if (type === SearchTermsType.RECENT) {
            // Only the recent list gets the clear bar.
            termsState.setTrailingIcon {
                ClearBar(this@SearchTermsFragment)
            }
        }
    }
}
