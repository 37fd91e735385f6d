/*
 * Shows a short list of songs for one playable, identified by a PlayableIdentifier and capped at a
 * song limit read from the fragment arguments. readArguments must fill playableId before initViews
 * or onViewCreated run, because both read that lateinit field. When the view is created, the
 * fragment attaches an adapter to the veil recycler view. It then starts a SongShortListLoader for
 * the playable's slug and observes the loader's LiveData with the view lifecycle owner.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.skydoves.androidveil.VeilRecyclerFrameView
import de.calteto.android.base.consts.PlayableIdentifier

class SongShortListFragment : ComposeBindingFragment() {

    lateinit var viewModel: SongShortListViewModel
    lateinit var adapter: SongShortListAdapter
    lateinit var playableId: PlayableIdentifier
    /**
     * Stays 0 until readArguments finds a playable identifier in the bundle.
     */
    var songLimit: Int = 0; internal set
    /**
     * Holds the LiveData of the latest loader, so the next onViewCreated can detach from it.
     */
    var songLiveData: ResourceLiveData? = null

    override fun inject(component: AppComponent) {
        preferences = component.preferencesProvider.get()
        tracker = component.trackerProvider.get()
        viewModel = component.songShortListViewModelProvider.get() as SongShortListViewModel
    }

    override fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            val parcelable = BundleUtils.getParcelable(
                PlayableIdentifier::class.java, bundle, bundle,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java
            ) as Parcelable?
            if (parcelable != null) {
                playableId = parcelable as PlayableIdentifier
                songLimit = bundle.getInt("BUNDLE_KEY_SONG_LIMIT")
                bundle.getString("BUNDLE_KEY_TITLE")
                return
            }
            // Reached when the bundle has no identifier; playableId and songLimit are left unset.
            ErrorUtils.requireFailed("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
            return
        }
        ErrorUtils.requireFailed("Required value was null.")
    }

    override fun initViews() {
        val view = getView()
        // Binds navigation on the songs title, passing a bundle that carries this fragment's
        // playable identifier.
        PlaybackTracking.bindNavigation(view, R.id.songs_title, PlaybackTracking.buildBundle(null, null, playableId, null, 27), 4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getActivity() != null) {
            adapter = SongShortListAdapter()
            val recyclerFrameView = binding!!.veilRecyclerView as VeilRecyclerFrameView
            ViewUtils.attachAdapter(recyclerFrameView, adapter, "SongShortListFragment:initRecyclerView")
        }
        // Observers that this view lifecycle owner registered on the previous loader's result are
        // removed before a new loader replaces it.
        songLiveData?.removeObservers(getViewLifecycleOwner())
        val songShortListViewModel = viewModel
        val slug = playableId.slug
        // The loader is keyed by a SlugKey of the slug, and the song limit is passed so the list
        // is capped.
        val songShortListLoader = SongShortListLoader(
            songShortListViewModel.repository, slug, songLimit,
            RequestParams(SlugKey(slug), null, null)
        )
        songShortListLoader.start()
        val viewLifecycleOwner = getViewLifecycleOwner()
        // The observer wraps a RemoveStationAction bound to this fragment and receives results
        // only while the view lifecycle is active.
        val observer = ObserverWrapper(RemoveStationAction(5, this), 17)
        val liveData = songShortListLoader.result
        liveData.observe(viewLifecycleOwner, observer)
        songLiveData = liveData
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 22.) */
        fun newInstance(bundle: Bundle): SongShortListFragment {
            val fragment = SongShortListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
