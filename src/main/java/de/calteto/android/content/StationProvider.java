/*
 * Fetches stations by numeric id or by subdomain and shares concurrent lookups for the same key.
 * The first request for a key creates a PublishSubject and records it in a synchronized map. It
 * subscribes the caller and a cleanup subscriber, then subscribes the subject to the API call.
 * Later callers for the same key join the pending subject instead of starting another request, and
 * the entry is removed once a station or an error arrives. Podcast episode pages and a station
 * observable that turns errors into an empty result are also offered, with errors reported through
 * ErrorNotifier.
 */
package de.calteto.android.content;

import android.content.Context;
import android.util.Log;

import de.calteto.android.R;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.PodcastEpisodeSection;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;
import de.calteto.android.event.ErrorEvent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class StationProvider {

    private static final String TAG = StationProvider.class.getSimpleName();

    private final Context mContext;
    private final RadioDeApi mApi;
    private final ErrorNotifier mErrorNotifier;
    /**
     * Holds only requests still in flight; an entry is removed as soon as its station or error
     * arrives.
     */
    private final Map<Long, PublishSubject<Station>> mStationIdRequests = Collections.synchronizedMap(new LinkedHashMap<Long, PublishSubject<Station>>());
    private final Map<String, PublishSubject<Station>> mStationSubDomainRequests = Collections.synchronizedMap(new LinkedHashMap<String, PublishSubject<Station>>());
    private final PublishSubject<Station> mPodcastEpisodesSubject = PublishSubject.create();

    public StationProvider(Context context, RadioDeApi radioDeApi, ErrorNotifier errorNotifier) {
        this.mContext = context;
        this.mApi = radioDeApi;
        this.mErrorNotifier = errorNotifier;
    }

    /**
     * Returns the caller's own subscription to the shared subject, so unsubscribing leaves the
     * network request and other callers untouched.
     */
    public Subscription getStationById(final long stationId, Observer<Station> stationObserver) {
        Subscription subscription;
        PublishSubject<Station> stationSubject;

        stationSubject = mStationIdRequests.get(stationId);
        if (stationSubject != null) {
            // Request is registered therefore already subscribed to, let's forward
            subscription = stationSubject.subscribe(stationObserver);
        } else {
            // Request is not yet registered, do a request and keep a reference
            stationSubject = PublishSubject.create();
            // Registering before the API call lets a second caller arriving meanwhile join this
            // subject.
            mStationIdRequests.put(stationId, stationSubject);
            subscription = stationSubject.subscribe(stationObserver);
            // A PublishSubject does not replay, so this cleanup removes the entry on the first
            // station or on error; the next request for this id then calls the API again instead
            // of joining a subject that has already delivered.
            stationSubject.subscribe(
                    // onNext
                    new Action1<Station>() {

                        @Override
                        public void call(Station station) {
                            mStationIdRequests.remove(stationId);
                        }
                    },
                    // onError
                    new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "getStationById() - StationId: " + stationId + " onError() " + Thread.currentThread().getName(), throwable);
                            mStationIdRequests.remove(stationId);
                            mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                        }
                    }
            );
            // observeOn makes the station, the cleanup and every caller's callbacks run on the
            // main thread.
            mApi.getStation(stationId)
                    .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stationSubject);
        }
        return subscription;
    }

    public Subscription getPodcastsEpisodesByPodcastId(long stationId, int page, final long podcastId,
                                                       Observer<PodcastEpisodeSection> podcastEpisodesObserver) {
        // Pages are 1-based with 20 episodes each: page 1 sends 0 and 19, page 2 sends 20 and 39.
        return mApi.getPodcastEpisodes(stationId, (page - 1) * 20, page * 20 - 1)
                .map(new Func1<Station, PodcastEpisodeSection>() {
                    @Override
                    public PodcastEpisodeSection call(Station station) {
                        // The section is labelled from a string resource and keeps the given
                        // podcastId with the station's podcast URLs.
                        String label = mContext.getResources().getString(R.string.rde_label_otherEpisodes);
                        return new PodcastEpisodeSection(label, podcastId, station.getPodcastUrls());
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(podcastEpisodesObserver);
    }

    /**
     * Uses the same request sharing as getStationById, keyed by subdomain in its own map.
     */
    public Subscription getStationBySubdomain(final String stationSubDomain, Observer<Station> stationObserver) {
        Subscription subscription;
        PublishSubject<Station> stationSubject;

        stationSubject = mStationSubDomainRequests.get(stationSubDomain);
        if (stationSubject != null) {
            // Request is registered therefore already subscribed to, let's forward
            subscription = stationSubject.subscribe(stationObserver);
        } else {
            // Request is not yet registered, do a request and keep a reference
            stationSubject = PublishSubject.create();
            mStationSubDomainRequests.put(stationSubDomain, stationSubject);
            subscription = stationSubject.subscribe(stationObserver);
            stationSubject.subscribe(
                    // onNext
                    new Action1<Station>() {

                        @Override
                        public void call(Station station) {
                            mStationSubDomainRequests.remove(stationSubDomain);
                        }
                    },
                    // onError
                    new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "getStationById() - stationSubDomain: " + stationSubDomain + " onError() " + Thread.currentThread().getName(), throwable);
                            mStationSubDomainRequests.remove(stationSubDomain);
                            mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                        }
                    }
            );
            mApi.getStation(stationSubDomain)
                    .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stationSubject);
        }
        return subscription;
    }

    public Observable<Station> getStation(long stationId) {
        // Neither shares requests nor switches threads. On error it notifies ErrorNotifier and
        // completes empty, so subscribers never see onError.
        return mApi.getStation(stationId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Station>>() {
                    @Override
                    public Observable<? extends Station> call(Throwable t) {
                        mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, t));
                        return Observable.empty();
                    }
                });
    }
}
