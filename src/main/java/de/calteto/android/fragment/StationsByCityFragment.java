/*
 * Station list filtered to one city, fetched page by page through the injected
 * StationsByCityProvider, whose observable supplies the results. It also registers the screen for
 * app indexing: indexPage runs in onStart, onPause stops page indexing, and pageIndexingDisconnect
 * disconnects and clears the manager.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.R;
import de.calteto.android.api.app.indexing.AppIndexingApiManager;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.StationsByTagFacet;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.content.StationsByCityProvider;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.util.RxUtils;

import javax.inject.Inject;

import rx.Observable;

public class StationsByCityFragment extends StationsByTagFragment implements AppIndexingScreen {

    @Inject
    StationsByCityProvider mProvider;

    public static StationsByCityFragment newInstance(Facets facets) {
        return (StationsByCityFragment) setFragmentArguments(new StationsByCityFragment(), facets);
    }

    @Override
    void fetch(int page) {
        // Cancels any page fetch still running so that only the latest request delivers; each page
        // asks for 20 stations, which matches the multiple-of-20 check that adds a progress row in
        // StationListFragment.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchStationsByCity(
                20, page, getFacets(), getSortType(), new ApiErrorObserver());
    }

    @Override
    Observable<SearchResult> getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        indexPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appIndexingManager != null) {
            appIndexingManager.stopPageIndexing();
        }
    }

    @Override
    public void pageIndexingDisconnect() {
        if (appIndexingManager != null) {
            appIndexingManager.disconnect();
        }
        appIndexingManager = null;
    }

    @Override
    public void indexPage() {
        // Both facet values feed the indexing entry: the translated name fills the autocomplete
        // title, and the path joins the tag and the translated tag with a slash, so tag a and
        // translated tag b give "a/b".
        String cityTag = getFacets().getFacet(StationsByTagFacet.TAG);
        String cityTranslatedTag = getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG);
        String autoCompleteTitle = getString(R.string.app_indexing_city_autocomplete, cityTranslatedTag);
        appIndexingManager = new AppIndexingApiManager(getActivity(), "list.stations.city", autoCompleteTitle, cityTag + "/" + cityTranslatedTag);
        appIndexingManager.startPageIndexing();
    }
}
