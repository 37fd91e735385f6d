/*
 * A singleton that fetches the songs currently playing on a station. It passes the API call
 * through ListOfSongsProvider.updateSubjectAndHandleErrorsObservable and reports only completion
 * or failure to the caller.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.PlayListFacets;
import de.calteto.android.inject.interfaces.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public final class CurrentlyPlayingSongsProvider extends ListOfSongsProvider {

    private static final String TAG = StationProvider.class.getSimpleName();

    @Inject
    public CurrentlyPlayingSongsProvider(@ForApplication Context context,
                                         RadioDeApi api,
                                         ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
    }

    /**
     * The STATION_ID facet must be a decimal number. If it is not, Long.parseLong throws
     * NumberFormatException before any request is made. Because of ignoreElements, apiObserver
     * receives only onCompleted or onError, on the main thread. The returned Subscription lets the
     * caller cancel the request.
     */
    public final Subscription fetchCurrentlyPlayingSongs(final Facets facets, final int maxNumberOfTitles,
                                                    Observer apiObserver) {

        long stationId = Long.parseLong(facets.getFacet(PlayListFacets.STATION_ID));

        StringBuilder sb = new StringBuilder("Fetching currently playing songs ");
                      sb.append(Thread.currentThread().getName());
             sb.toString();

        return
        updateSubjectAndHandleErrorsObservable(mApi.getCurrentlyPlayingSongs(stationId, maxNumberOfTitles))
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }
}
