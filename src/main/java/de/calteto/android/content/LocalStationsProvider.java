/*
 * Loads a page of local stations from RadioDeApi, either near given coordinates or without a
 * location. The results pass through the superclass's handling, and the caller is told only when
 * the load ends. Only one instance exists, and it uses the api held by its parent.
 */
package de.calteto.android.content;

import android.content.Context;
import android.util.Log;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public final class LocalStationsProvider extends SearchResultProvider {

    private static final String TAG = LocalStationsProvider.class.getName();

    @Inject
    public LocalStationsProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
    }

    public final Subscription fetchLocalStations(
            final int resultsPerPage,
            final int pageIndex,
            final RadioDeApi.SortType sortType,
            final Observer apiObserver) {
        // -1 marks a missing location
        return fetchLocalStations(resultsPerPage, pageIndex, sortType, -1, -1, apiObserver);
    }

    public final Subscription fetchLocalStations(
            final int resultsPerPage,
            final int pageIndex,
            final RadioDeApi.SortType sortType,
            final double latitude,
            final double longitude,
            final Observer apiObserver) {

        Log.d(TAG,  "Fetching local stations " + Thread.currentThread().getName());

        Observable<SearchResult> apiObservable;

        // Coordinates are sent only when neither value equals -1. With latitude 52.5 and longitude
        // -1, the location-free endpoint is called and the latitude is dropped.
        if (latitude != -1 && longitude != -1) {
            apiObservable = mApi.getLocalStations(resultsPerPage, pageIndex, latitude, longitude, sortType.name());
        } else {
            apiObservable = mApi.getLocalStations(resultsPerPage, pageIndex, sortType.name());
        }

        // ignoreElements keeps station data away from apiObserver, which receives only completion
        // or error, delivered on the Android main thread. The returned Subscription can cancel the
        // request.
        return updateSubjectAndHandleErrorsObservable(apiObservable)
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }

}
