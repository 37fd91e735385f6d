/*
 * Runs paged station searches through RadioDeApi and publishes each SearchResult through the
 * SearchResultProvider subject. The caller's observer is told only of completion or error, on the
 * main thread; the results themselves reach subscribers of getObservable.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Not scoped as a singleton, so each injection point gets a separate provider whose results go
 * only to its own subscribers.
 */
public final class SearchProvider extends SearchResultProvider {

    private static final String TAG = SearchProvider.class.getSimpleName();

    @Inject
    public SearchProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);

    }

    /**
     * sortType must not be null, because its name() is taken before any request is made.
     */
    public final Subscription fetchSearchResults(final String query,
                                           final int sizePerPage,
                                           final int page,
                                           final RadioDeApi.SortType sortType,
                                           Observer observer) {
        // debug message is built but not logged
        new StringBuilder("Fetching search results: ").append(query).append(", ")
                .append(Thread.currentThread().getName());

        // The enum constant's name is sent as the sort string; ignoreElements hides the results
        // from observer, which only learns when the search ends or fails.
        return updateSubjectAndHandleErrorsObservable(searchStationsByQuery(query, sortType.name(), page, sizePerPage))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private Observable<SearchResult> searchStationsByQuery(final String query,
                                                           final String sortType,
                                                           final int pageIndex,
                                                           final int sizePertpage) {
        // debug message is built but not logged
        String.format("searchStationsByQuery:%s  page:%d sizePerPage: %d", query, pageIndex, sizePertpage);
        // Arguments go to the API in the order query, sort, page index, page size.
        return mApi.searchStationsByQuery(query, sortType, pageIndex, sizePertpage);
    }
}
