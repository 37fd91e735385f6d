package unnamed

import android.os.Bundle
import android.view.View

class ListFragment : BaseListFragment() {
    companion object {
        @JvmField val listFragmentCompanion = ListFragmentCompanion()
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 11.) */
        fun newInstance(bundle: Bundle?): ListFragment {
            // Unlike most module factories, a null Bundle is not rejected here and is passed straight to
            // the arguments.
            val fragment = ListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun injectDependencies(t: AppComponent) {
        debugModeAware = t.debugModeAwareProvider.get()
        configRepository = t.configRepositoryProvider.get()
        userAuthController = t.userAuthControllerProvider.get()
        preferenceStore = t.preferenceStoreProvider.get()
        externalListViewModel = t.externalListViewModelProvider.get()
    }

    lateinit var externalListViewModel: ExternalListViewModel

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The highlight updates flow is read after super.onViewCreated, so the view exists before
        // collection starts.
        val highlightsUpdates = externalListViewModel.highlightRepository.highlightsUpdates()
        // Collection is tied to the view lifecycle, not the fragment, so it stops when the view is
        // destroyed.
        CoroutineUtils2.launchOnLifecycle(
            viewLifecycleOwner,
            DispatchingSuspendContinuation(highlightsUpdates,
                CbakUpdatePlayer(13),
                DownloadFileAsync(25, this),
                null,
                7)
        )
    }
}
