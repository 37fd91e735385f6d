/*
 * Base fragment hosting a ViewPager2 and a TabLayout, with its pages supplied by a subclass
 * adapter. onCreateView inflates the layout and builds PagerBinding by hand. onViewCreated
 * attaches the adapter, links tabs and pager with TabLayoutMediator and reapplies currentTab.
 * onDestroyView clears the tab listeners and drops the adapter and binding. currentTab comes from
 * the arguments and follows tab selection and selectTab, while host callbacks such as scrollToTop
 * and onHostSelectedByUser go to the visible page fragment, found by its pager tag.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

abstract class TabbedPagerFragment : BaseFragment4(), ScreenContract, HostCallbacks {

    /**
     * Keeps currentTab in step with the selected tab and treats a tap on the already selected tab
     * as a request to scroll the current page to the top.
     */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            currentTab = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            scrollToTop()
        }
    }

    /**
     * Created in onViewCreated and cleared in onDestroyView, so each new view gets a fresh
     * adapter; the callbacks treat null as no view yet.
     */
    var adapter: TabPagerAdapter? = null
    var currentTab: Int = 0

    var binding: PagerBinding? = null

    abstract fun createAdapter(): TabPagerAdapter

    open val defaultTab: Int
        get() = 0

    final override fun readArguments(arguments: Bundle?) {
        // Null arguments fall back to defaultTab, but a Bundle without the key gives getInt's
        // default of 0, not defaultTab.
        currentTab = arguments?.getInt("BUNDLE_KEY_INITIAL_TAB") ?: defaultTab
    }

    final override fun onHostSelectedByUser() {
        Log2.logger.debug("onHostSelectedByUser called on {%s}", this.javaClass.simpleName)
        if (adapter != null) {
            // Called after adapter is set and view has been created
            if (view != null) {
                val current = getCurrentFragment()

                current?.onHostSelected()
            }
        }
    }

    final override fun scrollToTop() {
        Log2.logger.debug("scrollToTop called")
        if (adapter != null) {
            // Called after adapter is set and view has been created
            if (view != null) {
                val current = getCurrentFragment()

                current?.scrollToTop()
            }
        }
    }

    /**
     * Must run while the view exists, because binding is asserted; returns null when no fragment
     * has the tag, and a fragment under that tag that is not a ScreenContract makes the cast
     * throw.
     */
    fun getCurrentFragment(): ScreenContract? {
        val b = binding!!
        val activeFragmentIndex = (b.viewPager as ViewPager2).currentItem
        // The page fragments are looked up by the tag "f" + position
        return childFragmentManager.findFragmentByTag("f$activeFragmentIndex") as ScreenContract?
    }

    /**
     * Ignores negative positions, calls without a view and positions past the pager's item count;
     * for example, with 3 pages, position 3 is dropped and 2 is applied.
     */
    fun selectTab(position: Int) {
        if (position >= 0) {
            if (view != null) {
                val b = binding!!
                val itemCount = (b.viewPager as ViewPager2).adapter?.itemCount ?: 0

                if (itemCount > position) {
                    currentTab = position
                    Log2.logger.debug("Setting ViewPager to [%d]", position)
                    // currentTab changes at once, while the pager change is posted and runs later
                    // on the UI thread rather than inside this call.
                    val b2 = binding!!
                    (b2.viewPager as ViewPager2).post { (b2.viewPager as ViewPager2).currentItem = position }
                }
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.view_pager_layout, container, false)
        // missingId records which lookup failed, so the exception names the first absent view:
        // tabs first, then view_pager.
        var missingId = R.id.tabs
        val tabs =
            ViewBindings.findChildViewById<View>(inflate, R.id.tabs) as TabLayout?
        if (tabs != null) {
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<View>(inflate, R.id.view_pager) as ViewPager2?
            if (viewPager != null) {
                val root = inflate as RelativeLayout
                binding = PagerBinding(root, tabs, viewPager)
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    final override fun onDestroyView() {
        val b = binding!!
        val tabs = b.tabLayout as TabLayout

        // Listeners are cleared while the binding is still set, so the discarded tab strip no
        // longer calls tabSelectedListener.
        tabs.clearOnTabSelectedListeners()
        super.onDestroyView()
        adapter = null
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is null on each fresh view because onDestroyView clears it, so the pager,
        // mediator and listener are wired once per view.
        if (adapter == null) {
            adapter = createAdapter()

            // Set the adapter
            val b = binding!!
            (b.viewPager as ViewPager2).adapter = adapter

            val b2 = binding!!
            val tabs = b2.tabLayout as TabLayout

            val b3 = binding!!
            val viewPager = b3.viewPager as ViewPager2
            // Tab titles come from the adapter's pages.
            val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = adapter!!.getPageTitle(position)
            }

            // Links tab strip and pager (tab taps move the pager, the tab set follows the adapter,
            // the indicator starts on the pager's current page).
            TabLayoutMediator(tabs, viewPager, tabConfigurationStrategy).attach()

            val b4 = binding!!
            (b4.tabLayout as TabLayout).addOnTabSelectedListener(tabSelectedListener)
            val tab = currentTab
            // A new pager starts on page 0, so only a positive currentTab needs selectTab; for
            // example, an initial tab of 2 is posted to the pager.
            if (tab > 0) {
                selectTab(tab)
            }
        }
    }
}
