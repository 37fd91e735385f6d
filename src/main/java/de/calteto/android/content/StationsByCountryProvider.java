/*
 * Requests one page of stations filtered by country from RadioDeApi and hands the outcome to the
 * caller's observer on the Android main thread. Dagger creates one shared instance from the
 * constructor.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.StationsByTagFacet;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public final class StationsByCountryProvider extends SearchResultProvider {

    private static final String TAG = StationsByCountryProvider.class.getName();

    @Inject
    public StationsByCountryProvider(@ForApplication Context applicationContext, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(applicationContext, api, errorNotifier);
    }


    /**
     * A null sortType or facets throws before any request starts, because both are dereferenced
     * here. The page size and page index are passed to the API unchanged.
     */
    public final Subscription fetchStationsByCountry(int resultsPerPage, int pageIndex, Facets facets, RadioDeApi.SortType sortType, Observer apiObserver) {
        String country = facets.getFacet(StationsByTagFacet.TAG);

        new StringBuilder("Fetching stations by country: ").append(country).append(", ").append(Thread.currentThread().getName());

        // ignoreElements means no station data reaches apiObserver, only completion or the error.
        // observeOn moves those callbacks to the main thread.
        return updateSubjectAndHandleErrorsObservable(mApi.getStationsByCountry(country, resultsPerPage, pageIndex, sortType.name()))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }
}
