/*
 * Lists the stations of one genre, using StationsByGenreProvider for paged results. fetch, called
 * by the base class, cancels the shared mFetchSubscription and starts a new request. The
 * provider's observable feeds the base class's list subscription. App indexing follows the
 * lifecycle: onStart builds and starts a manager, onPause stops it, and pageIndexingDisconnect
 * disconnects it and sets it to null.
 */
package de.calteto.android.fragment;

import de.calteto.android.R;
import de.calteto.android.api.app.indexing.AppIndexingApiManager;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.StationsByTagFacet;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.content.StationsByGenreProvider;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.util.RxUtils;

import javax.inject.Inject;

import rx.Observable;

/**
 * Displays the stations of a genre in a list, sorted by rank until the user picks another order.
 */
public class StationsByGenreFragment extends StationsByTagFragment implements AppIndexingScreen {

    @Inject
    StationsByGenreProvider mProvider;

    /**
     * The no-argument constructor is needed so Android can rebuild the fragment with its saved
     * arguments.
     */
    public StationsByGenreFragment() {
    }

    /**
     * Builder function for a {@link StationsByGenreFragment}, sorted by rank.
     *
     * @param facets The facets describing the stations which should be shown.
     * @return A new StationsByGenreFragment instance.
     */
    public static StationsByGenreFragment newInstance(Facets facets) {
        return (StationsByGenreFragment) setFragmentArguments(new StationsByGenreFragment(), facets);
    }

    @Override
    void fetch(int page) {
        // Unsubscribing first ensures only the latest page or sort request can deliver results.
        // The page size is 20.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchStationsByGenre(20, page, getFacets(), getSortType(), new ApiErrorObserver());
    }

    @Override
    Observable<SearchResult> getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    public void onStart() {
        super.onStart();
        indexPage();
    }

    @Override
    public void onPause(){
        super.onPause();

        // The manager is absent before indexPage or after pageIndexingDisconnect.
        if(appIndexingManager!=null){
            appIndexingManager.stopPageIndexing();
        }
    }

    @Override
    public void pageIndexingDisconnect() {

        if(appIndexingManager!=null){
            appIndexingManager.disconnect();
        }

        // With the field null, onPause no longer tries to stop indexing.
        appIndexingManager = null;
    }

    @Override
    public void indexPage() {

        // Built anew on each onStart. The last argument is TAG, a slash, then TRANSLATED_TAG, for
        // example "rock/Rock".
        appIndexingManager = new AppIndexingApiManager(
                getActivity(),
                "list.stations.genre",
                getString(R.string.app_indexing_genre_autocomplete, getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG)),
                (getFacets().getFacet(StationsByTagFacet.TAG) + "/" +  getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG))
        );

        appIndexingManager.startPageIndexing();
    }
}
