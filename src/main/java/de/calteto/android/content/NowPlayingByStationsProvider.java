/*
 * Fetches what is currently playing on a set of stations and merges simultaneous requests for the
 * same id list into one API call. Each id list maps to a PublishSubject while its call is in
 * flight, and callers subscribe to that subject. An internal subscriber removes the entry on the
 * first result or on an error, so a later request starts a fresh call.
 */
package de.calteto.android.content;

import android.content.Context;
import android.util.Log;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.NowPlayingByStations;
import de.calteto.android.event.ErrorEvent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public final class NowPlayingByStationsProvider {

    private static final String TAG = NowPlayingByStationsProvider.class.getName();

    private final Context mContext;
    private final RadioDeApi mApi;
    private final ErrorNotifier mErrorNotifier;

    /**
     * Keys compare by List.equals, so [1, 2] and a separate list [1, 2] share an entry, while [2,
     * 1] does not.
     */
    private final Map<List<Long>, PublishSubject<NowPlayingByStations>> mRequests;

    public NowPlayingByStationsProvider(final Context context, final RadioDeApi api, final ErrorNotifier errorNotifier) {
        mRequests = Collections.synchronizedMap(new LinkedHashMap<>());

        mContext = context;
        mApi = api;
        mErrorNotifier = errorNotifier;
    }

    public final Subscription getNowPlayingByStations(final List<Long> stationIds,
                                                      final int numberOfTitles,
                                                      final Observer<NowPlayingByStations> observer) {
        Subscription subscription;
        PublishSubject<NowPlayingByStations> request = mRequests.get(stationIds);

        // This joins a call already in flight. A PublishSubject does not replay, so this observer
        // sees only what arrives after it subscribes.
        if (request != null) {
            subscription = request.subscribe(observer);
        } else {
            request = PublishSubject.create();
            mRequests.put(stationIds, request);
            subscription = request.subscribe(observer);

            request.subscribe(new Action1<NowPlayingByStations>() {
                @Override
                public void call(NowPlayingByStations station) {
                    Log.d(TAG, "getNowPlaying() - StationId: " + stationIds + " onCompleted() " + Thread.currentThread().getName());
                    mRequests.remove(stationIds);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.w(TAG, "getNowPlaying() - StationId: " + stationIds + " onError() " + Thread.currentThread().getName(), throwable);
                    mRequests.remove(stationIds);
                    mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                }
            });

            // The id list becomes a comma-separated string through toString: [12, 34] gives "12,
            // 34", with the space kept.
            mApi.getNowPlayingByStations(stationIds.toString().replace("[", "").replace("]", ""), numberOfTitles)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(request);
        }
        return subscription;
    }
}
