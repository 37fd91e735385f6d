/*
 * Player sheet that takes its collaborators from an AppComponent and lists related shows through a
 * PlayableListAdapter.
 */
package unnamed

class DependencyInjectedSheet : PlayerFragmentBase<ResultUtils, PlayableListAdapter>() {
    /**
     * Each provider result is cast to its concrete type, so a provider of another type throws
     * ClassCastException here.
     */
    override fun injectDependencies(component: AppComponent) {
        accountManager = component.accountManagerProvider.get() as AccountManager
        cookieSyncer = component.cookieSyncerProvider.get() as CookieSyncer
        playerViewModel = component.playerViewModelProvider.get() as PlayerViewModel
        playerControls = component.playerControlsProvider.get() as PlayerControls
        favoriteStationsViewModel = component.favoriteStationsViewModelProvider.get() as FavoriteStationsViewModel
    }

    /**
     * requireContext throws unless the sheet is attached.
     */
    override fun createAdapter(): BaseListAdapter<*, *> {
        return PlayableListAdapter(requireContext(), this, R.id.appbase_sheet_adapter_id_related_shows, false)
    }
}
