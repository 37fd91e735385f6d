/*
 * Shows top-voted playables for one module. The companion factories put a module id into the
 * fragment arguments, and parseArguments turns that id back into a ModuleType. onViewCreated then
 * loads either stations or podcasts and observes the result until onDestroyView unbinds it. The
 * lateinit module must be set by parseArguments before onViewCreated reads it.
 */
package unnamed

import android.os.Bundle
import android.view.View
import de.calteto.android.base.consts.PlayableType

public class PlayableModuleFragment : BaseListFragment<Playable, ListViewHolder<PlayableListItem?>?, PlayableListAdapter?>() {
    public lateinit var playableListViewModel: FavoriteStationsViewModel
    private var playableObserver: SwitchingObserver<Station?>? = null
    private lateinit var module: ModuleType
    private var playableLiveData: ObservableData<Station?>? = null
    /**
     * playableListViewModel is lateinit, so it must be set here before onViewCreated calls
     * loadTopVotedPlayables.
     */
    override fun injectDependencies(component: AppComponent) {
        debugModeAware = component.debugModeAwareProvider.get()
        configRepository = component.configRepositoryProvider.get()
        userAuthController = component.userAuthControllerProvider.get()
        preferenceStore = component.preferenceStoreProvider.get()
        playableListViewModel = component.favoriteStationsViewModelProvider.get()
    }

    override fun parseArguments(args: Bundle?) {
        super.parseArguments(args)
        if (args != null) {
            // getInt returns 0 when the key is absent, so such a bundle still looks up byId with
            // 0.
            val ordinal: Int = args.getInt(BUNDLE_KEY_MODULE)
            module = ModuleType.byId[ordinal]
        } else {
            // A null bundle fails at once instead of leaving module uninitialized.
            throw IllegalArgumentException("Required value was null.")
        }
    }

    override fun onDestroyView() {
        // Releases the binding made against this same view lifecycle owner in onViewCreated.
        playableLiveData?.unbind(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val liveData: ObservableData<Station?> = when (module) {
            // Only STATIONS_RECOMMENDATIONS loads stations, and every other module falls through
            // to podcasts.
            ModuleType.STATIONS_RECOMMENDATIONS -> playableListViewModel.loadTopVotedPlayables(PlayableType.STATION)
            else -> playableListViewModel.loadTopVotedPlayables(PlayableType.PODCAST)
        }
        playableLiveData = liveData

        // Observe the loaded playables for the lifetime of the view
        playableObserver = SwitchingObserver<Station?>(2.toByte(), this)
        liveData.observe(this.viewLifecycleOwner, playableObserver!!)
    }

    public companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 19.) */
        fun newInstance(bundle: Bundle): PlayableModuleFragment {
            // The bundle is used as given, so it needs BUNDLE_KEY_MODULE for parseArguments to
            // resolve a module.
            val fragment = PlayableModuleFragment()
            fragment.arguments = bundle
            return fragment
        }
        private const val BUNDLE_KEY_MODULE: String = "BUNDLE_KEY_MODULE"
        @JvmStatic
        public fun newInstance(module: ModuleType): PlayableModuleFragment {
            val fragment: PlayableModuleFragment = PlayableModuleFragment()
            val args: Bundle = Bundle()
            // Stores module.id, which parseArguments maps back through ModuleType.byId.
            args.putInt(BUNDLE_KEY_MODULE, module.id)
            fragment.arguments = args
            return fragment
        }
    }
}
