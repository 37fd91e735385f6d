/*
 * Fetches one page of stations for a topic from RadioDeApi and notifies the caller's observer, on
 * the Android main thread, when the request completes or fails. Dagger creates and shares a single
 * instance.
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
public final class StationsByTopicProvider extends SearchResultProvider {

    private static final String TAG = StationsByTopicProvider.class.getName();

    @Inject
    public StationsByTopicProvider(@ForApplication Context applicationContext, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(applicationContext, api, errorNotifier);
    }


    public final Subscription fetchStationsByTopic(int resultsPerPage, int pageIndex, Facets facets, RadioDeApi.SortType sortType, Observer apiObserver) {
        // The topic is the value stored under StationsByTagFacet.TAG, the same key the city,
        // genre, country and language providers read.
        String topic = facets.getFacet(StationsByTagFacet.TAG);

        new StringBuilder("Fetching stations by topic: ").append(topic).append(", ").append(Thread.currentThread().getName());

        // ignoreElements drops every item, so apiObserver gets only the terminal event. observeOn
        // delivers it on the main thread.
        return updateSubjectAndHandleErrorsObservable(mApi.getStationsByTopic(topic, resultsPerPage, pageIndex, sortType.name()))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }
}
