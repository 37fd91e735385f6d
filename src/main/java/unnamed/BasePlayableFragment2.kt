/*
 * Abstract fragment base for a screen that shows one playable. It takes its collaborators from the
 * app component, restores the playable identifier from saved state, and reads its ad, auto-start
 * and auto-favorite flags from bundle arguments. Subclasses pass each loaded playable to
 * updateScreen. That method forwards the playable to the retained fragment and skips repeats. For
 * the first playable seen while a view exists, it runs the one-time auto-start and auto-favorite
 * step, then sets the title.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Podcast
import de.calteto.android.base.models.Station

abstract class BasePlayableFragment2 protected constructor() : BaseFragment2() {

    protected lateinit var presenter: PlayablePresenter

    /**
     * Assigned only in onCreate from savedInstanceState; when that bundle is null, nothing in this
     * class assigns it.
     */
    lateinit var playableIdentifier: PlayableIdentifier
        private set

    /**
     * Null until updateScreen first records a playable; that null is the gate for the one-time
     * auto handling.
     */
    private var currentPlayable: Playable? = null

    val isAdAllowed: Boolean by Serializer2.bundleArgument(this, "BUNDLE_KEY_IS_AD_ALLOWED", true)

    val autoStart: Boolean by Serializer2.bundleArgument(this, "BUNDLE_KEY_AUTOSTART", false)

    val autoFavorite: Boolean by Serializer2.bundleArgument(this, "BUNDLE_KEY_AUTO_FAVORITE", false)

    /**
     * Final, so subclasses cannot replace these injections; presenter is filled here together with
     * the other three fields.
     */
    protected final override fun injectDependencies(appComponent: AppComponent) {
        accountManager = appComponent.accountManagerProvider.get()
        cookieSyncer = appComponent.cookieSyncerProvider.get()
        navigationHelper = appComponent.navigationHelperProvider.get()
        presenter = appComponent.presenterProvider.get()
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved bundle must hold the identifier; a missing value throws IllegalArgumentException
        // instead of leaving the lateinit unset.
        if (savedInstanceState != null) {
            val parcelable = BundleReader.getParcelable(
                PlayableIdentifier::class.java,
                savedInstanceState,
                savedInstanceState,
                BUNDLE_KEY_PLAYABLE_IDENTIFIER,
                PlayableIdentifier::class.java
            ) as Parcelable?
            if (null != parcelable) {
                playableIdentifier = parcelable as PlayableIdentifier
            } else {
                throw IllegalArgumentException("Bundle did not contain value for {$BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
            }
        }
    }

    protected fun updateScreen(playable: Playable) {
        Logger3.instance.d("updateScreen with: playable = [%s]", playable)

        // The retained fragment gets every playable, repeats included, before the duplicate check
        // below.
        if (retainable is PlayableFragment) {
            (retainable as PlayableFragment).updateContent(playable)
        }

        // A playable equal to the last one ends the call here, so the title is not set again.
        if (playable == currentPlayable) {
            // nothing to go all the way again
            return
        }

        // check if we can do more tasks and if yes, do so
        if (currentPlayable == null && view != null) {
            // This block runs only for the first playable and only while a view exists; if the
            // view is null at that moment, currentPlayable is still set below, so this block never
            // runs later.
            Logger3.instance.i(
                "checkAutoHandling called with: playable = [%s], isAutoStart = [%s], autoFavorite = [%s]",
                playable.id,
                autoStart,
                autoFavorite
            )

            // we can handle the given parameters
            if (autoStart) {
                Logger3.instance.i("handlePlay called with playable = %s", playable)
                if (playable is Podcast) {
                    val podcastsDetailPlayer =
                        retainable?.detailPlayer
                    if (podcastsDetailPlayer is FragmentChild3) {
                        Logger3.instance.d("onEmptyPlayRequest called")
                        (podcastsDetailPlayer.parentFragment as? PodcastPlayerHost)?.requestPlay(null)
                    }
                } else if (playable is Station) {
                    val stationsDetailPlayer =
                        retainable?.detailPlayer
                    if (stationsDetailPlayer is StationDetailFragment3) {
                        Logger3.instance.i("onPlayRequested with station = %s", playable)
                        stationsDetailPlayer.playerViewModel.play(playable)
                    }
                }
            }

            if (autoFavorite && retainable?.detailPlayer is PlayableDetailBaseFragment &&
                view != null
            ) {
                val detailView = retainable?.detailPlayer
                if (detailView is PlayableDetailBaseFragment) {
                    detailView.binding.favoriteButton.setState(1, false)
                }
            }
        }

        currentPlayable = playable
        updateTitle(playable.name)
    }

    companion object {
        protected const val BUNDLE_KEY_PLAYABLE_IDENTIFIER =
            "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER"
    }
}
