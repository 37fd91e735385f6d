/*
 * Fetches one page of stations for a city through RadioDeApi and reports only the end of the
 * request, on the Android main thread. The single instance gets the application context, the API
 * and the error notifier from its Dagger adapter.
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
public final class StationsByCityProvider extends SearchResultProvider {

    private static final String TAG = StationsByCityProvider.class.getName();

    @Inject
    public StationsByCityProvider(@ForApplication Context applicationContext, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(applicationContext, api, errorNotifier);
    }


    public final Subscription fetchStationsByCity(int resultsPerPage, int pageIndex, Facets facets, RadioDeApi.SortType sortType, Observer apiObserver) {
        // The city comes from the StationsByTagFacet.TAG facet, the same key the genre, country,
        // language and topic providers read, so the caller must store the city there.
        String city = facets.getFacet(StationsByTagFacet.TAG);

        new StringBuilder("Fetching stations by city: ").append(city).append(", ").append(Thread.currentThread().getName());

        // ignoreElements drops every item, so apiObserver receives only onCompleted or onError.
        // The returned Subscription lets the caller cancel the request.
        return updateSubjectAndHandleErrorsObservable(mApi.getStationsByCity(city, resultsPerPage, pageIndex, sortType.name()))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }
}
