/*
 * Tabbed pager fragment whose adapter is a TabPagerAdapter built with variant 1.
 */
package unnamed

class ScreenLayout internal constructor() : TabbedPagerFragment() {
    public override fun createAdapter(): TabPagerAdapter {
        return TabPagerAdapter(this, 1.toByte())
    }
}
