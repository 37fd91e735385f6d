package unnamed

import android.os.Bundle
import android.view.View

internal abstract class PlayerFragmentBase : BaseFragment(), PlayerViewCallbacks {

    lateinit var playerViewModel: PlayerViewModel

    lateinit var playerControls: PlayerControls

    private val updateRunnable = ActionRunnable(5, this)

    val adsEnabled: Boolean by lazy(ValueProvider(18, this))

    /**
     * Both lateinit properties must be set here before onViewCreated reads playerViewModel.
     */
    override fun injectDependencies(appComponent: AppComponent) {
        accountManager = appComponent.accountManagerProvider.get()
        cookieSyncer = appComponent.cookieSyncerProvider.get()
        navigationHelper = appComponent.navigationHelperProvider.get()

        playerViewModel = appComponent.playerViewModelProvider.get()
        playerControls = appComponent.playerControlsProvider.get()
    }

    /**
     * Removing the pending callback first keeps at most one update queued, so repeated calls
     * within 500 ms push the update back instead of stacking. Nothing is posted while the fragment
     * has no view.
     */
    fun scheduleDelayedUpdate() {
        val view = view
        if (view != null) {
            view.removeCallbacks(updateRunnable)
            view.postDelayed(updateRunnable, 500L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops metadata callbacks once the view is destroyed,
        // even if the fragment itself lives on.
        playerViewModel.playerRepository.metadata.observe(
            this.viewLifecycleOwner,
            ObserverWrapper(this::onMetadataChanged, 11)
        )

        CoroutineUtils2.collectInLifecycle(
            this,
            playerViewModel.playerRepository.adState,
            this::onAdStateChanged
        )
    }
}
