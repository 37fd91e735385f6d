package unnamed

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import de.calteto.android.tracking.trackables.Screen

abstract class SearchHostFragment : ToolbarFragment(), NavigationHost, HostCallbacks {
    private var binding: HostBinding? = null

    // Only enabled while the search fragment is shown
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onPopFirstLevel()
        }
    }

    @JvmField
    val speechResultListener = object : SearchCallback(this) {
        override fun onResult(search: Search, resultCount: Int) {
            // A speech query without results is not put into the search view, leaving the current
            // text untouched.
            if (resultCount == 0) {
                Log2.logger.debug("We didn't have any search results, ignore")
                return
            }
            // The listener may be called from a background thread, while the search view must be
            // touched on the UI thread.
            activity?.runOnUiThread {
                Log2.logger.debug("Performing the speech recognition query '%s' in the search view", search.query)
                // Performing the search after the state is saved would change views and fragments
                // that can no longer be committed safely, so the result is dropped in that case.
                if (!isStateSaved) performSearch(search.query)
            }
        }

        override fun onError(search: Search, resultCount: Int) {
            Log2.logger.debug("We got an error look up search history for the last match")

            activity?.runOnUiThread {
                Log2.logger.debug("Performing the last successful search query '%s' in the search view", search.query)
                performSearch(search.query)
            }
        }
    }

    /**
     * Listens to the search view's query and to the editor actions of its text field.
     */
    private val queryTextListener = object : SearchView.OnQueryTextListener, TextView.OnEditorActionListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            Log2.logger.debug("A query has been submitted '%s'", query)

            val view = binding!!.views.searchView

            // Don't react on empty search queries
            if (query == null) {
                Log2.logger.debug("The query was null, ignore")
                return false
            }

            Log2.logger.debug("Submission was OK, we can proceed")
            view.clearFocus()
            SearchTracker.submitSearch(context, query, false, speechResultListener)
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // The typed text is searched after the submit delay (SearchTracker).
            SearchTracker.onQueryTextChange(context, newText.orEmpty(), speechResultListener)
            // Clearing the text returns to the content, so the search fragment is visible only
            // while a non-blank query is typed.
            if (newText.isNullOrBlank()) {
                Log2.logger.debug("The query text was empty, show the content again")
                showSearchFragment(false)
                return true
            }

            Log2.logger.debug("Query text changed: '%s'", newText)
            showSearchFragment(true)
            // Returning false lets the search view apply its default handling of the change.
            return false
        }

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // The keyboard's search action submits a text too short for the automatic search.
            return SearchEditorActionListener(1, this@SearchHostFragment).onEditorAction(v, actionId, event)
        }
    }

    override fun injectDependencies(component: AppComponent) {
        debugModeAware = component.debugModeAwareProvider.get()
        configRepository = component.configRepositoryProvider.get()
        userAuthController = component.userAuthControllerProvider.get()
    }

    override fun findAppBarLayout(): View {
        return binding!!.views.appBar
    }

    override fun navigationIconRes(): Int {
        // A back arrow while the tab's nav graph holds an entry below this host; as the graph's start
        // the host shows the menu icon.
        return if ((parentFragment as? NavHostFragment)?.navController?.previousBackStackEntry != null) R.drawable.ic_arrow_back else R.drawable.ic_menu
    }

    override fun navigationDescriptionRes(): Int {
        return R.string.label_menu
    }

    override fun findTitleView(): TextView {
        return binding!!.views.title
    }

    override fun findToolbar(): Toolbar {
        return binding!!.views.toolbar
    }

    override fun getTrackingScreen(): Screen {
        // Each screen inside the host reports its own tracking screen, so asking the host is
        // treated as an error.
        throw IllegalStateException("Hosts don't do tracking, only their screens")
    }

    /**
     * Forwards the selection of this host to the screen that is currently visible.
     */
    override fun onHostSelectedByUser() {

        // The content fragment is active unless it is hidden behind the search fragment
        var currentFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT)!!
        // A hidden content fragment means the search fragment was shown over it. isHidden also
        // counts a hidden parent: a tab that a link selects before its page is shown keeps its
        // content, as it has no search fragment yet.
        if (currentFragment.isHidden) {
            currentFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEARCH) ?: currentFragment
        }

        // Both fragments are always ScreenHosts
        val screenHost = currentFragment as ScreenHost

        Log2.logger.debug("onHostSelectedByUser with activeScreen = %s", screenHost.javaClass.simpleName)

        screenHost.onHostSelected()
    }

    override fun onToolbarNavigationClicked(view: View) {
        // Direction.UP (ordinal 0) is the forward direction ("from start").
        DirectionalNavigator.navigate(view, R.id.navigation_destination, null, Direction.UP)
    }

    abstract fun createContentFragment(): HostContent

    abstract fun createSearchFragment(): ScreenLayout

    override fun resetNavigation() {
        super<NavigationHost>.resetNavigation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_host, container, false)
        // Tracks which required view is looked up next, so the exception below names the first one
        // that was missing.
        var missingId = R.id.app_bar
        val appBarView = ViewBindings.findChildViewById<View>(view, R.id.app_bar)
        if (appBarView != null) {
            val appBar = appBarView as AppBarLayout
            val toolbar = ViewBindings.findChildViewById<Toolbar>(appBarView, R.id.toolbar)
                    ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.toolbar))
            val searchView = ViewBindings.findChildViewById<SearchView>(appBarView, R.id.toolbar_search)
                    ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.toolbar_search))
            val titleView = ViewBindings.findChildViewById<TextView>(appBarView, R.id.toolbar_title)
                    ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.toolbar_title))
            val views = HostViews(appBar, toolbar, searchView, titleView)
            missingId = R.id.fragment_container
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
                val root = view as LinearLayout
                binding = HostBinding(root, views)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        Log2.logger.debug("onActionCancel called")
        // Pending search callbacks are dropped so none of them runs against a destroyed view after
        // binding is cleared.
        SearchTracker.mainHandler.removeCallbacksAndMessages(null)

        backPressedCallback.remove()
        // After this, every binding!! access throws until onCreateView runs again.
        binding = null

        val activity = activity
        val view = view

        // Hide the keyboard
        if (activity != null && view != null) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log2.logger.debug("onPause called on %s", this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        Log2.logger.debug("onResume called on %s", this.javaClass.simpleName)
        // Only a NullPointerException from clearing focus is tolerated and logged; any other
        // failure is rethrown.
        kotlin.runCatching {
            val view = binding!!.views.searchView
            view.clearFocus()
            val root = binding!!.root
            root.requestFocus()
        }.onFailure {
            when (it) {
                is NullPointerException -> Log2.logger.error("Caught Android Bug, clearing focus not possible")
                else -> throw it
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Register (and unregister in onStop)
        binding!!.views.searchView.setOnQueryTextListener(queryTextListener)
        Log2.logger.debug("onStart called on %s", this.javaClass.simpleName)
    }

    override fun onStop() {
        super.onStop()
        Log2.logger.debug("onStop called")

        // Deregister (and register again in onStart)
        binding!!.views.searchView.setOnQueryTextListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log2.logger.debug("onViewCreated called on %s", this.javaClass.simpleName)

        // First, we need to create the navigation
        Log2.logger.debug("setupNavigation called")
        // The content fragment is added only on a fresh start; after recreation the fragment
        // manager restores the existing children with their tags, and adding again would duplicate
        // them.
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT) == null
                && childFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEARCH) == null) {
            childFragmentManager.commit {
                add(R.id.fragment_container, createContentFragment() as Fragment, FRAGMENT_TAG_CONTENT)
            }
        }

        // Second - back press dispatcher setup
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        val drawIcon = binding!!.views.searchView.findViewById<ImageView>(R.id.action_bar_navigation_icon)?.also { ViewInsets.applyInsets(it) }

        // Assign the color filter
        drawIcon?.setColorFilter(requireContext().getColor(R.color.white))

        // Search view edit text
        val searchText = binding!!.views.searchView.findViewById<EditText>(R.id.search_src_text)!!
        searchText.setPadding(0, 0, 0, searchText.resources.getDimensionPixelSize(R.dimen.text_margin_small))
        searchText.setTextAppearance(R.style.TextAppearance_Sticky)
        searchText.setOnEditorActionListener(queryTextListener)

        // Search icon
        val searchIcon = binding!!.views.searchView.findViewById<ImageView>(R.id.action_bar_logo_icon)!!
        searchIcon.setImageResource(R.drawable.ic_search)
        searchIcon.setColorFilter(requireContext().getColor(R.color.white))
        // The end padding is a raw pixel value, not a dimension resource, so it does not scale
        // with density.
        searchIcon.setPaddingRelative(searchIcon.paddingStart, searchIcon.paddingTop, 24, searchIcon.paddingBottom)

        // Close button
        val closeButton = binding!!.views.searchView.findViewById<ImageView>(R.id.search_close_btn)!!
        closeButton.setImageResource(R.drawable.ic_cancel_white)
        closeButton.setColorFilter(requireContext().getColor(R.color.white))

        ViewInsets.applyInsets(binding!!.views.searchView.findViewById<ViewGroup>(R.id.actionbar_cast_button))

        Log2.logger.debug("setupSearch called")
        val manager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = binding!!.views.searchView
        searchView.setQueryHint(getText(R.string.search_hint))
        searchView.setSearchableInfo(manager.getSearchableInfo(requireActivity().componentName))

        // Restore the last search term, if any
        val lastSearch = SearchTracker.query
        // A blank stored term is ignored so the search view does not open on whitespace.
        if (lastSearch != null && !lastSearch.isBlank()) {
            binding!!.views.searchView.setQuery(lastSearch, false)
        }

        // The root icon state is applied on every new view; the tag check below skips the update
        // when the state is unchanged.
        setNavigationIconState(true)
    }

    override fun maybeReloadAds() {
        Log2.logger.debug("maybeReloadAds called")
        val currentFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT)
        if (currentFragment is AdsReloadable) {
            (currentFragment as AdsReloadable).reloadAds()
        }
    }

    /**
     * Flip to the specified fragment.
     *
     * @param showSearch shows the search fragment when true; else the host fragment.
     */
    fun showSearchFragment(showSearch: Boolean) {
        Log2.logger.debug("verifyViewContent called with: showSearch = {%s}", showSearch)

        val searchFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEARCH)
        // The comparison is true when the requested state already matches the visible state, e.g.
        // showSearch = true with a shown search fragment; then no transaction runs and the back
        // callback is only re-set below.
        when (showSearch == (searchFragment != null && !searchFragment.isHidden)) {
            true -> return // Don't do anything

            false -> {
                // commitNow runs synchronously, so the fragments are already shown or hidden when
                // this method returns; allowStateLoss lets it run after the state has been saved
                // instead of throwing.
                childFragmentManager.commitNow(allowStateLoss = true) {
                    // The search fragment is created lazily on the first request and then reused,
                    // only toggled between shown and hidden afterwards.
                    val newFragment = searchFragment ?: createSearchFragment().also {
                        add(R.id.fragment_container, it, FRAGMENT_TAG_SEARCH)
                    }

                    // The content fragment is added in onViewCreated before any search can be
                    // typed, so it is expected to exist here.
                    val currentFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT)!!

                    // If we want the search then hide the home fragment, otherwise hide the search

                    if (showSearch) show(newFragment).hide(currentFragment)
                    else show(currentFragment).hide(newFragment)
                }
            }
        }

        // isHidden here is this host's own visibility, not the search fragment's; navigation is
        // reset only when a search fragment already existed before this call.
        if (searchFragment != null && !isHidden) {
            super<NavigationHost>.resetNavigation()
        }

        // The back press is only handled while the search is shown
        backPressedCallback.isEnabled = showSearch
    }

    /**
     * Leaves the search if it is shown, otherwise forwards the pop to the content fragment.
     */
    fun onPopFirstLevel() {

        // The only fragment we need to track here is the content
        val fragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT)

        // A hidden content fragment means the search is shown
        val isSearch = fragment!!.isHidden

        Log2.logger.debug("onPopFirstLevel with content = %s, hidden = %s", fragment, isSearch)
        // The search is left and the content fragment is told it is selected again, instead of
        // navigating inside the content.
        if (isSearch) {
            clearSearchView()
            (fragment as ScreenHost).onHostSelected()

            // Else forward the pop to the content
        } else (fragment as HostContent).goBack()
    }

    /**
     * Do the actual search and update all necessary step.
     *
     * @param searchTerm the search query to use
     */
    fun performSearch(searchTerm: String) {
        Log2.logger.debug("performSearch called with: searchTerm = [%s]", searchTerm)

        // Without a view the binding is null, so the query is submitted through SearchTracker with
        // the flag set to true instead of written into the search view.
        when (view != null) {
            // UI ready
            true -> {
                binding!!.views.searchView.apply {
                    clearFocus()
                    setQuery(searchTerm, false)
                }
            }

            // UI not ready yet
            false -> SearchTracker.submitSearch(context, searchTerm, true, speechResultListener)
        }
    }

    /**
     * Whether the search fragment is shown over the content.
     */
    fun isSearchShown(): Boolean {
        val searchFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_SEARCH)
        return searchFragment != null && !searchFragment.isHidden
    }

    /**
     * Puts a search term that a navigation brought (BUNDLE_KEY_SEARCH_TERM) into the search view.
     */
    fun setSearchTerm(searchTerm: String) {
        performSearch(searchTerm)
    }

    /**
     * Updates the navigation icon of the search view.
     *
     * @param isShowingRootFragment true when the root icon should be seen, otherwise a back button that clears the search.
     */
    fun setNavigationIconState(isShowingRootFragment: Boolean) {
        val navigationIcon = binding!!.views.searchView.findViewById<ImageView>(R.id.action_bar_navigation_icon)
        // The current state is stored as a view tag; a missing tag reads as null and never equals
        // the requested value, so the first call always applies it.
        val shouldChange = !PayloadUtils.objectsEqual(navigationIcon?.getTag(R.id.tag_navigation_icon_state) as Boolean?, isShowingRootFragment)

        if (shouldChange) {
            navigationIcon?.setTag(R.id.tag_navigation_icon_state, isShowingRootFragment)

            if (isShowingRootFragment) {
                navigationIcon?.apply {
                    scaleX = 1f
                    scaleY = 1f
                    setImageResource(R.drawable.ic_search_navigation)
                }?.setOnClickListener(null)
            } else {
                navigationIcon?.apply {
                    scaleX = .8f
                    scaleY = .8f
                    // The arrow direction follows the layout direction, so it points the same way
                    // on right-to-left layouts.
                    setImageResource(if (layoutDirection == View.LAYOUT_DIRECTION_RTL) R.drawable.ic_tab_prev_48dp else R.drawable.ic_tab_next_48dp)
                }?.setOnClickListener { clearSearchView() }
            }
        }
    }

    /**
     * Clear any text typed in the search view and hide the keyboard.
     */
    fun clearSearchView() {
        Log2.logger.debug("clearSearchView called")

        val searchView = binding!!.views.searchView

        // Reset the query to be empty
        searchView.setQuery("", false)

        // Go back to whatever is hosted normally
        showSearchFragment(false)

        val activity = activity
        val view = view

        // Hide the keyboard
        if (activity != null && view != null) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    companion object {
        private const val FRAGMENT_TAG_CONTENT = "FRAGMENT_TAG_CONTENT"
        private const val FRAGMENT_TAG_SEARCH = "FRAGMENT_TAG_SEARCH"
    }
}
