package unnamed

import android.os.Bundle
import android.view.View

class BrowseFragment : BaseListFragment<PodcastViewHolder, FavoritePodcastAdapter>() {

    override fun injectDependencies(component: AppComponent) {
        accountManager = component.accountManagerProvider.get()
        cookieSyncer = component.cookieSyncerProvider.get()
        playerViewModel = component.playerViewModelProvider.get()
        adsHelper = component.adsHelperProvider.get()
        favoriteStationsViewModel = component.favoriteStationsViewModelProvider.get()
    }

    override fun createPresenter(): BaseListAdapter {
        // The adapter is given this fragment twice, as two separate listener arguments.
        return FavoritePodcastAdapter(false, null, null, null, this, this, 14)
    }

    override fun openFullList() {
        PlaybackTracking.navigate(view, 2131362513, PlaybackTracking.buildFullListArgs(fullListSource(), title, null, null, 28), 4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is applied only after the base view setup has run.
        super.onViewCreated(view, savedInstanceState)
        updateTitle(title)
        val owner = viewLifecycleOwner
        // The observer is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed, not when the fragment is.
        CoroutineLauncher.launch(LifecycleScopeProvider.scopeOf(owner), null, null, BrowseObserveAction(this, null, 1), 3)
        // Paging is observed after the launch is queued, so both run for this view instance.
        observePagedResource()
    }
}
