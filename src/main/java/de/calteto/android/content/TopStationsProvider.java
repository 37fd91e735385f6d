/*
 * Requests one page of top stations from the API and passes the stream through the inherited
 * subject-updating and error-handling step.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public final class TopStationsProvider extends SearchResultProvider {
    private static final String TAG = TopStationsProvider.class.getName();


    @Inject
    public TopStationsProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
    }

    /**
     * Because of ignoreElements, the data items are dropped here, so apiObserver only receives
     * completion or an error, delivered on the main thread. The returned Subscription lets the
     * caller cancel.
     */
    public final Subscription fetchTopStations(final int resultsPerPage, final int pageIndex, Observer apiObserver) {
        return updateSubjectAndHandleErrorsObservable(mApi.getTopStations(resultsPerPage, pageIndex))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }

}
