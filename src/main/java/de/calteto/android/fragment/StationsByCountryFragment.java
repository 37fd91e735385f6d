/*
 * Lists the stations of one country, page by page, using StationsByCountryProvider. The base class
 * drives paging through fetch, which swaps the shared mFetchSubscription for a new request.
 * getModelObservable hands the provider's result stream to the base class's subscription. onStart
 * creates a new AppIndexingApiManager in indexPage and starts indexing, onPause stops it, and
 * pageIndexingDisconnect disconnects it and clears the shared field.
 */
package de.calteto.android.fragment;

import de.calteto.android.R;
import de.calteto.android.api.app.indexing.AppIndexingApiManager;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.StationsByTagFacet;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.content.StationsByCountryProvider;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.util.RxUtils;

import javax.inject.Inject;

import rx.Observable;

/**
 * Displays the stations of a country in a list.
 */
public class StationsByCountryFragment extends StationsByTagFragment implements AppIndexingScreen {

    /**
     * Filled by the inject adapter. It is null until injection, so fetch and getModelObservable
     * must not run before injection.
     */
    @Inject
    StationsByCountryProvider mProvider;

    /**
     * Android needs a public no-argument constructor to recreate the fragment, and it then
     * restores the arguments set by newInstance.
     */
    public StationsByCountryFragment() {
    }

    /**
     * Builder function for a {@link de.calteto.android.fragment.StationsByCountryFragment}, sorted by rank.
     *
     * @param facets The facets describing the stations which should be shown.
     * @return A new StationsByCountryFragment instance.
     */
    public static StationsByCountryFragment newInstance(Facets facets) {
        return (StationsByCountryFragment) setFragmentArguments(new StationsByCountryFragment(), facets);
    }

    @Override
    void fetch(int page) {
        // Cancels the previous request, so an older page or an older sort order cannot deliver
        // after the new one. Each request asks for 20 stations.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchStationsByCountry(20, page, getFacets(), getSortType(), new ApiErrorObserver());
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

        // The field is null before indexPage has run or after pageIndexingDisconnect.
        if(appIndexingManager!=null){
            appIndexingManager.stopPageIndexing();
        }
    }

    @Override
    public void pageIndexingDisconnect() {

        if(appIndexingManager!=null){
            appIndexingManager.disconnect();
        }

        // Clearing the field makes a later onPause skip stopPageIndexing.
        appIndexingManager = null;
    }

    @Override
    public void indexPage() {

        // The last argument joins both facets with a slash: TAG "de" and TRANSLATED_TAG "Germany"
        // give "de/Germany". If getFacet returns null, Java concatenation writes the text "null"
        // in its place.
        appIndexingManager = new AppIndexingApiManager(
                getActivity(),
                "list.stations.country",
                getString(R.string.app_indexing_country_autocomplete, getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG)),
                (getFacets().getFacet(StationsByTagFacet.TAG) + "/" +  getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG))
        );

        appIndexingManager.startPageIndexing();
    }
}
