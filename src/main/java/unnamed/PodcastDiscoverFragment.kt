package unnamed

import de.calteto.android.tracking.trackables.Screen

class PodcastDiscoverFragment : TrackedFragment() {

    override val screen = Screen.PODCAST_DISCOVER

    /**
     * Each provider is resolved once per injection; the four fields hold the instances this
     * fragment uses later.
     */
    override fun inject(component: AppComponent) {
        accountManager = component.accountManagerProvider.get()
        cookieSyncer = component.cookieSyncerProvider.get()
        navigationHelper = component.navigationHelperProvider.get()
        preferenceStore = component.preferenceStoreProvider.get()
        // Requested from the component without keeping the instance
        component.discoverDependencyProvider.get()
    }

    /**
     * Returns the [Module]s used in current fragment.
     *
     * @return A [Set] of [Module]s
     */
    override fun getModules(): Set<Module> = PodcastFeedsConfig.layouts
    
}
