/*
 * Loads one page of stations for a genre from RadioDeApi and tells the caller's observer when the
 * request ends, on the Android main thread. Dagger keeps a single instance, built with the
 * application context, the API and the error notifier.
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
public final class StationsByGenreProvider extends SearchResultProvider {

    private static final String TAG = StationsByGenreProvider.class.getName();

    @Inject
    public StationsByGenreProvider(@ForApplication Context applicationContext, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(applicationContext, api, errorNotifier);
    }


    public final Subscription fetchStationsByGenre(int resultsPerPage, int pageIndex, Facets facets, RadioDeApi.SortType sortType, Observer apiObserver) {
        // The genre is read from the StationsByTagFacet.TAG facet, so the caller must put the
        // genre value under that key.
        String genre = facets.getFacet(StationsByTagFacet.TAG);

        new StringBuilder("Fetching stations by genre: ").append(genre).append(", ").append(Thread.currentThread().getName());

        // sortType.name() sends the enum constant's name. ignoreElements drops the items, leaving
        // apiObserver with onCompleted or onError.
        return updateSubjectAndHandleErrorsObservable(mApi.getStationsByGenre(genre, resultsPerPage, pageIndex, sortType.name()))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }
}
