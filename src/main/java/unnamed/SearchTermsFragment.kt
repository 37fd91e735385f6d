package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch

/**
 * Fragment that displays a list of search terms.
 */
class SearchTermsFragment : BaseFragment3(), ComposeViewBinder {
    lateinit var searchViewModel: SearchViewModel

    lateinit var initialItems: ArrayList<String>

    lateinit var type: SearchTermsType

    /**
     * The binding and the title, hint and trailing icon all go through this one holder.
     */
    val termsState = TaggedHolder(23, false)


    override fun getBinder(): ComposeState? = termsState.getBinder()

    override fun bind(
        view: ComposeView?,
        lifecycle: Lifecycle,
        state: Clickable?,
        firstOption: Int?,
        secondOption: Int?
    ) = termsState.bind(view, lifecycle, state, firstOption, secondOption)

    /**
     * What the list shows under its terms (the recent list's clear bar), none by default.
     */
    var trailingIcon: (@Composable () -> Unit)? = null


    override fun injectDependencies(component: AppComponent) {
        super.injectDependencies(component)
        searchViewModel = component.searchViewModelProvider.get()
    }

    override fun restoreLoadingState(arguments: Bundle?) {
        arguments?.let {
            // The type is stored as an ordinal, so the enum order of FragmentTypeHolder must match
            // what the sender wrote.
            type = SearchTermsType.entries[it.getInt("BUNDLE_KEY_TYPE")]
            // Throws if the items list is missing, and initialItems is read unguarded in
            // onViewCreated.
            initialItems = it.getStringArrayList("BUNDLE_KEY_ITEMS")!!
        }
    }

    var viewBinding: SearchTermsBinding? = null

    fun renderTerms(terms: List<String?>) {
        // Only valid between onCreateView and onDestroyView; the binding is null outside that
        // window.
        val binding = viewBinding!!
        binding.termsComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle))
        binding.termsComposeView.setContent {
            Column {
                SearchTermsList(terms, this@SearchTermsFragment)
                trailingIcon?.invoke()
            }
        }
    }

    fun updateSearchTerms(searchTerms: List<String?>?) {
        Log2.logger.debug("updateSearchTermsList called with: searchTerms = [%s]", searchTerms)

        // A null list and an empty list are treated alike: both hide the fragment.
        searchTerms?.let {
            if (searchTerms.isNotEmpty()) {
                renderTerms(searchTerms)
                setLoading(false)
                return
            }
        }

        requestHideModule()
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
                viewBinding = SearchTermsBinding(constraintLayout, composeView, termsComposeView)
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
        bindToolbar(composeView, viewLifecycleOwner.lifecycle, null)

        //Init the terms list
        renderTerms(initialItems)

        //Hide the entire fragment if we have no search terms yet, show it otherwise
        if (initialItems.isEmpty()) {
            requestHideModule()
        } else {
            setLoading(false)
        }

        //Keep the recent search terms list in sync with the view model
        if (type === SearchTermsType.RECENT) {
            // Only the recent list is live; other types keep the items from their arguments.
            searchViewModel.searchTerms.observe(viewLifecycleOwner) { updateSearchTerms(it) }
        }

        val headerString = resources.getString(type.titleRes)
        termsState.set(headerString)

        //We only show the clear all button for the recent search terms list
        if (type === SearchTermsType.RECENT) {
            // Only the recent list gets the clear bar.
            trailingIcon = {
                ClearBar(this@SearchTermsFragment)
            }
        }
    }

    /**
     * A term of the list was tapped: the tab host searches it (its search field shows the term).
     */
    fun onSearchTermClicked(term: String) {
        Log2.logger.debug("onSearchTermClicked with: term = [%s]", term)
        (parentFragment?.parentFragment as? SearchHostFragment)?.setSearchTerm(term)
    }

    /**
     * The clear bar was tapped: the recent search terms that the app stored are deleted.
     */
    fun clearSearchTerms() {
        val dao = searchViewModel.repository.repository.database.getSearchDao()
        viewLifecycleOwner.lifecycleScope.launch {
            dao.deleteSearchTerms(dao.getRecentSearchTerms(Int.MAX_VALUE))
        }
    }
}

/** The view binding of fragment_browse_all_stations_search: the header and the terms list. */
class SearchTermsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val composeView: ComposeView,
    @JvmField val termsComposeView: ComposeView
)

/**
 * The search terms of a SearchTermsFragment, one a line; a tap on one searches it.
 */
@Composable
fun SearchTermsList(terms: List<String?>, fragment: SearchTermsFragment) {
    Column(Modifier.fillMaxWidth()) {
        for (term in terms) {
            if (term == null) continue
            BasicText(term, Modifier.fillMaxWidth().clickable { fragment.onSearchTermClicked(term) }.padding(16.dp, 12.dp))
        }
    }
}

/**
 * The recent list's bar that deletes the stored search terms.
 */
@Composable
fun ClearBar(fragment: SearchTermsFragment) {
    BasicText(stringResource(R.string.search_terms_clear), Modifier.fillMaxWidth().clickable { fragment.clearSearchTerms() }.padding(16.dp, 12.dp))
}
