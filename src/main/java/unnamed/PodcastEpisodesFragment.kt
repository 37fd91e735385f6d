package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.viewModels
import de.calteto.android.base.consts.PlayableIdentifier
import javax.inject.Inject

class PodcastEpisodesFragment : EpisodeListFragment2() {
    
    @Inject
    lateinit var podcastEpisodesPresenter: PodcastEpisodesPresenter
    
    private val viewModel2 by viewModels<ListObserver> { podcastEpisodesPresenter }
    lateinit var podcastId: PlayableIdentifier
    var pagingScope: RefreshController? = null
    
    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 7.) */
        fun newInstance(bundle: Bundle): PodcastEpisodesFragment {
            val fragment = PodcastEpisodesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    
    override fun inject(component: AppComponent) {
        component.inject(this)
    }
    
    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        super.restoreLoadingState(savedInstanceState)
        if(savedInstanceState != null) {
            val parcelable = BundleUtils.getParcelable(
                PlayableIdentifier::class.java,
                savedInstanceState,
                savedInstanceState,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java) as Parcelable?
            if(parcelable != null) {
                // The restored identifier becomes podcastId, which loadAllItems and setupContent
                // read; without it those calls fail on the uninitialized lateinit.
                podcastId = parcelable as PlayableIdentifier
                return
            }
            // A bundle lacking the key is only reported, so podcastId stays uninitialized and
            // later reads will throw.
            Logger.reportMissingValue("Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}")
            return
        }
        // A null bundle is also only reported; podcastId must then have been set elsewhere before
        // setupContent runs.
        Logger.reportNullValue("Required value was null.")
    }
    
    override fun loadAllItems() {
        NavigationUtils.setUpStandardToolbar(getView(), 
            2131362506, 
            NavigationUtils.buildTitleArgs(title, podcastId, 4), 
            4)
    }
    
    /**
     * Observers are removed only while a view still exists, because getViewLifecycleOwner needs
     * one.
     */
    override fun onDestroyView() {
        if(getView() != null) {
            val s: PlaybackBinder? = pagingScope
            if(s != null) {
                s.removeObservers(getViewLifecycleOwner())
            }
        }
        super.onDestroyView()
    }
    
    /**
     * The paged flow is cached in the view model's scope, so paging data survives view recreation
     * while collection follows this fragment.
     */
    override fun setupContent() {
        val viewModel = this.viewModel2
        CoroutineUtils.launchAndCollect(this, 
            PagingCacheUtils.cachedIn(
                PagedListFactory.createPagedFlow(
                    viewModel.episodesSource,
                    FlowUtils.asFlow(viewModel.podcastSelection),
                    limit,
                    viewModel::updateRecentsForEpisodes,
                    4),
                ViewModelScopes.scopeOf(viewModel)), 
            ::handlePagedResource)
        val episodesViewModel = episodesViewModel
        val playableRepository = episodesViewModel.dataSources.playableRepository
        // The fetch result is kept in pagingScope so onDestroyView can remove its observers.
        val pagingScope: RefreshController = CoroutineUtils.asLiveData(
            playableRepository.fetch(FetchRequest(PodcastQuery(podcastId), null, null)))
        this.pagingScope = pagingScope
        
        // Fast-scroller visibility follows each emission of the podcast fetch, bound to the view
        // lifecycle.
        pagingScope.observe(getViewLifecycleOwner(), ObserverWrapper({ setFastScrollerVisible(it) }, 1))
    }
}
