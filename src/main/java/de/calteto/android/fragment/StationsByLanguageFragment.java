/*
 * Lists the stations for one language, page by page, from StationsByLanguageProvider. The base
 * class calls fetch to load a page, and fetch replaces the shared mFetchSubscription.
 * getModelObservable gives the base class the stream it turns into list rows. indexPage runs on
 * every onStart and starts app indexing, onPause stops it, and pageIndexingDisconnect disconnects
 * it and clears the field.
 */
package de.calteto.android.fragment;

import de.calteto.android.R;
import de.calteto.android.api.app.indexing.AppIndexingApiManager;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.StationsByTagFacet;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.content.StationsByLanguageProvider;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.util.RxUtils;

import javax.inject.Inject;

import rx.Observable;

/**
 * Displays the stations of a language in a list, sorted by rank unless the user chose alphabetical
 * order.
 */
public class StationsByLanguageFragment extends StationsByTagFragment implements AppIndexingScreen {

    @Inject
    StationsByLanguageProvider mProvider;

    /**
     * Android recreates fragments through this public no-argument constructor and restores the
     * arguments Bundle afterwards.
     */
    public StationsByLanguageFragment() {
    }

    /**
     * Builder function for a {@link StationsByLanguageFragment}, sorted by rank.
     *
     * @param facets The facets describing the stations which should be shown.
     * @return A new StationsByLanguageFragment instance.
     */
    public static StationsByLanguageFragment newInstance(Facets facets) {
        return (StationsByLanguageFragment) setFragmentArguments(new StationsByLanguageFragment(), facets);
    }

    @Override
    void fetch(int page) {
        // Drops the running request, so a stale page cannot arrive after a newer one. Each request
        // asks for 20 stations.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchStationsByLanguage(20, page, getFacets(), getSortType(), new ApiErrorObserver());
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

        // Null before indexPage has run or after pageIndexingDisconnect.
        if(appIndexingManager!=null){
            appIndexingManager.stopPageIndexing();
        }
    }

    @Override
    public void pageIndexingDisconnect() {

        if(appIndexingManager!=null){
            appIndexingManager.disconnect();
        }

        // Nulling the field keeps a later onPause from stopping a disconnected manager.
        appIndexingManager = null;
    }

    @Override
    public void indexPage() {

        // The last argument concatenates TAG, "/" and TRANSLATED_TAG, for example "en/English". A
        // null facet would appear as the text "null".
        appIndexingManager = new AppIndexingApiManager(
                getActivity(),
                "list.stations.language",
                getString(R.string.app_indexing_language_autocomplete, getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG)),
                (getFacets().getFacet(StationsByTagFacet.TAG) + "/" +  getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG))
        );

        appIndexingManager.startPageIndexing();
    }
}
