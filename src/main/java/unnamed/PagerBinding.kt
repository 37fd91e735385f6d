package unnamed

import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Binding of layout view_pager_layout (TabbedPagerFragment): the tab strip over the pager.
 */
class PagerBinding(val root: RelativeLayout, val tabLayout: TabLayout, val viewPager: ViewPager2)
