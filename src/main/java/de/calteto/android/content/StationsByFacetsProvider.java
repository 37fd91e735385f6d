/*
 * Runs a station search over all selected facets at once through RadioDeApi. Like the single-tag
 * providers, it delivers only completion or error to the caller's observer, on the Android main
 * thread.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public final class StationsByFacetsProvider extends SearchResultProvider {

    private static final String TAG = StationsByFacetsProvider.class.getSimpleName();

    @Inject
    public StationsByFacetsProvider(@ForApplication Context applicationContext, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(applicationContext, api, errorNotifier);
    }


    /**
     * Unlike the other providers, facets comes first here, and the API call takes sortType,
     * pageIndex and resultsPerPage in that order. Callers must not swap page size and index.
     */
    public final Subscription fetchStationsByFacets(Facets facets, int resultsPerPage, int pageIndex, RadioDeApi.SortType sortType, Observer apiObserver) {
        new StringBuilder("Fetching stations by facets ").append(Thread.currentThread().getName());

        // getAllFacets sends every facet in one request. ignoreElements keeps result items away
        // from apiObserver.
        return updateSubjectAndHandleErrorsObservable(mApi.searchStationsByFacets(facets.getAllFacets(), sortType.name(), pageIndex, resultsPerPage, ""))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }
}
