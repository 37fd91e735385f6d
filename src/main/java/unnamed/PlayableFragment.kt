/*
 * Base fragment for playback screens that fills its dependencies from the app component and stores
 * the current playable. Layout, volume and playback-state handling are left to subclasses. When
 * its view is destroyed, it clears the activity's content URI before the base teardown runs.
 */
package unnamed

import android.view.View
import android.widget.TextView
import de.calteto.android.base.models.Playable

abstract class PlayableFragment : PlaybackBaseFragment() {
    var playbackController: PlaybackController? = null
    var currentPlayable: Playable? = null

    abstract fun getLayoutResId(): Int

    override fun injectDependencies(appComponent: AppComponent) {
        accountManager = appComponent.accountManagerProvider.get()
        cookieSyncer = appComponent.cookieSyncerProvider.get()
        playerViewModel = appComponent.playerViewModelProvider.get()
        adsHelper = appComponent.adsHelperProvider.get()
        playbackController = appComponent.playbackControllerProvider.get()
    }

    final override fun isRetainable(): Boolean = true

    final override fun isTransparent(): Boolean = false

    abstract fun setVolume(volume: Float)

    open fun setPlayable(playable: Playable) {
        currentPlayable = playable
    }

    abstract fun onPlaybackStateChanged()

    override fun onDestroyView() {
        // The listener is cast to BaseMainActivity here, so any other listener type throws a
        // ClassCastException.
        listener?.let { (it as BaseMainActivity).contentUri = null }
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun setTextOrHide(cv: PlayableFragment, view: TextView, s: String?) {
            if (!s.isNullOrEmpty()) {
                view.text = s
                view.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
            } else {
                // INVISIBLE keeps the view's space in the layout, so the surrounding views don't
                // shift.
                view.visibility = View.INVISIBLE
            }
        }
    }
}
