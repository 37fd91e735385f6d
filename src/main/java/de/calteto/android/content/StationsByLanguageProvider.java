/*
 * Fetches a page of stations for one language through RadioDeApi and reports only termination to
 * the caller's observer, on the Android main thread. There is one shared instance, built by its
 * Dagger adapter.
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
public final class StationsByLanguageProvider extends SearchResultProvider {

    private static final String TAG = StationsByLanguageProvider.class.getName();

    @Inject
    public StationsByLanguageProvider(@ForApplication Context applicationContext, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(applicationContext, api, errorNotifier);
    }


    /**
     * A null facets or sortType throws right away, because both are dereferenced before the API
     * call. The page size and index go to the API as given.
     */
    public final Subscription fetchStationsByLanguage(int resultsPerPage, int pageIndex, Facets facets, RadioDeApi.SortType sortType, Observer apiObserver) {
        String language = facets.getFacet(StationsByTagFacet.TAG);

        new StringBuilder("Fetching stations by language: ").append(language).append(", ").append(Thread.currentThread().getName());

        // ignoreElements drops all station items, so apiObserver receives only onCompleted or
        // onError. The Subscription returned lets the caller stop the request.
        return updateSubjectAndHandleErrorsObservable(mApi.getStationsByLanguage(language, resultsPerPage, pageIndex, sortType.name()))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }
}
