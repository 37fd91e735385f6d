/*
 * An abstract base that takes its preferences, analytics, PlayerViewModel and AdsHelper from
 * AppComponent in injectComponent. Once its view exists, it forwards the player's nowPlaying
 * LiveData to onMetadataChanged, which does nothing unless overridden, and collects adState into
 * onAdStateChanged. injectComponent must run before onViewCreated, since playerViewModel is
 * lateinit.
 */
package unnamed

import android.os.Bundle
import android.view.View
import de.calteto.android.base.models.NowPlaying

abstract class PlaybackBaseActivity : BaseFragment4(), BooleanCallback {

    lateinit var playerViewModel: PlayerViewModel
    lateinit var adsHelper: AdsHelper
    open fun onMetadataChanged(nowPlaying: NowPlaying?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requirePlayerViewModel().player.nowPlaying.observe(viewLifecycleOwner, ::onMetadataChanged)
        FragmentFlows.collectFlow(this, requirePlayerViewModel().player.adState, ::onAdStateChanged)
    }

    val viewModelLazy by lazy(LazyInitializer(18, this))

    override fun injectComponent(appComponent: AppComponent) {
        preferences = appComponent.preferencesProvider.get()
        analytics = appComponent.analyticsProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        adsHelper = appComponent.adsHelperProvider.get()
    }

    fun requirePlayerViewModel(): PlayerViewModel {
        return playerViewModel
    }
}
