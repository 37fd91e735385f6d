/*
 * Shows the full song list for one playable. restoreState reads the PlayableIdentifier from the
 * argument bundle, and injectDependencies supplies the view model whose repository feeds the
 * loader. onViewCreated builds a SongShortListLoader keyed by the identifier's slug, starts it and
 * observes its data for the view's lifetime. viewModel and playableId are lateinit, so both must
 * be assigned before onViewCreated runs or reading them throws.
 */
package de.calteto.android.appbase.ui.fragment

import android.os.Bundle
import android.view.View

import com.skydoves.androidveil.VeilRecyclerFrameView

import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.tracking.trackables.Screen

import unnamed.MeasurementApi
import unnamed.ObservableData
import unnamed.ObserverWrapper
import unnamed.CallbackDispatcher
import unnamed.SlugKey
import unnamed.SongShortListAdapter
import unnamed.AppComponent
import unnamed.SongShortListViewModel
import unnamed.SongShortListLoader
import unnamed.BundleHelper
import unnamed.FlowBuilder2
import unnamed.AppBarFragment

class SongFullListFragment : AppBarFragment() {

    lateinit var viewModel: SongShortListViewModel
    lateinit var playableId: PlayableIdentifier
    lateinit var adapter: SongShortListAdapter
    /**
     * The last observed loader data, kept so that a recreated view can detach its observers before
     * a new loader is observed.
     */
    var playablesLiveData: ObservableData<*>? = null
    var songs: List<*>? = null

    override fun injectDependencies(appComponent: AppComponent) {
        debugModeAware = appComponent.debugModeAwareProvider.get()
        configRepository = appComponent.configRepositoryProvider.get()
        userAuthController = appComponent.userAuthControllerProvider.get()
        viewModel = appComponent.songShortListViewModelProvider.get()
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)

        // A missing bundle throws IllegalStateException with this message; a bundle without the
        // identifier key throws through error() below.
        checkNotNull(bundle) { "Required value was null." }
        playableId = BundleHelper.getParcelable(
            PlayableIdentifier::class.java, bundle, bundle,
            "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java
        ) ?: error("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
    }

    override val screen: Screen get() = Screen.FULL_LIST

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity no adapter is created or attached, and the lateinit adapter
        // stays unassigned.
        if (activity != null) {
            adapter = SongShortListAdapter()
            MeasurementApi.attachAdapter(
                binding!!.recyclerView as VeilRecyclerFrameView,
                adapter,
                "SongFullListFragment:initRecyclerView"
            )
        }

        // drop observers of a previously created list before loading again
        playablesLiveData?.removeObservers(viewLifecycleOwner)
        val songViewModel = viewModel
        // The slug is used twice: once as the loader's key and once wrapped in SlugKey for the
        // FlowBuilder2.
        val slug = playableId.slug
        val loader = SongShortListLoader(
            songViewModel.repository, slug, null, FlowBuilder2(SlugKey(slug), null, null)
        )
        loader.start()
        val owner = viewLifecycleOwner
        val liveData = loader.liveData
        // Observation is tied to the view's lifecycle owner rather than the fragment's, so it
        // follows the view's own lifetime.
        liveData.observe(owner, ObserverWrapper(CallbackDispatcher(4.toByte(), this), 16.toByte()))
        // Stored only after observing, so the removeObservers call above acts on the previous
        // view's data the next time round.
        playablesLiveData = liveData
    }
}
