/*
 * Fetches stations and podcast episodes from the API and hands them to observers on the Android
 * main thread. Lookups by id or subdomain share in-flight requests: the first caller creates a
 * PublishSubject kept in a synchronized map, later callers for the same key subscribe to it, and
 * the entry is removed when the first station or an error arrives. getStation instead reports
 * errors and turns them into an empty stream.
 */
package de.calteto.player.content;

import android.content.Context;

import de.calteto.android.player.R;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.api.model.PodcastEpisodeSection;
import de.calteto.player.api.model.Station;
import de.calteto.player.api.rx.actions.ErrorHandlerAction;
import de.calteto.player.error.ErrorEvent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class StationProvider {
    private static final String TAG = StationProvider.class.getSimpleName();
    private final Context mContext;
    private final RadioDeApi mApi;
    private final ErrorNotifier mErrorNotifier;
    /**
     * An entry lives only from the first request for an id until its station or an error arrives.
     */
    private final Map<Long, PublishSubject<Station>> mStationIdRequests = Collections.synchronizedMap(new LinkedHashMap<Long, PublishSubject<Station>>());
    private final Map<String, PublishSubject<Station>> mStationSubDomainRequests = Collections.synchronizedMap(new LinkedHashMap<String, PublishSubject<Station>>());
    private final PublishSubject<Station> mPodcastEpisodesSubject = PublishSubject.create();

    public StationProvider(Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        mContext = context;
        mApi = api;
        mErrorNotifier = errorNotifier;
    }

    public Subscription getStationById(final long stationId, Observer<Station> subscriber) {

        //Check if there are no duplicate requests for this station
        PublishSubject<Station> subject = mStationIdRequests.get(stationId);
        // A joining caller subscribes to a PublishSubject, so it receives only items emitted after
        // it subscribes.
        if (subject != null) {
            //There is already a request processing for this stationId
            Timber.tag(TAG).d("getStationById() - Joining inflight request");
            return subject.onBackpressureBuffer().subscribe(subscriber);
        }

        //New request for this stationId, add in map and hook on inflight observable for completion
        subject = PublishSubject.create();
        mStationIdRequests.put(stationId, subject);
        // The caller is attached before the API call starts below, so it cannot miss the result.
        Subscription sub = subject.onBackpressureBuffer()
                .subscribe(subscriber);

        //After completed or faulted remove subject from cache
        subject.onBackpressureBuffer()
                .subscribe(station -> {
                    Timber.tag(TAG).d("getStationById() - StationId: " + stationId + " onCompleted() " + Thread.currentThread().getName());
                    // Removal happens on the first station, so a later caller for this id starts a
                    // new request.
                    mStationIdRequests.remove(stationId);
                }, throwable -> {
                    Timber.tag(TAG).e(throwable, "getStationById() - StationId: %s onError() in: %s", stationId, Thread.currentThread().getName());
                    mStationIdRequests.remove(stationId);
                    // This notifies for every error, in addition to the ErrorHandlerAction on the
                    // API chain below, which skips InternalException.
                    mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable, TAG));
                });

        Timber.tag(TAG).d("getStationById() - Querying API");
        // Subscribing the subject as observer pushes the API result to every joined subscriber on
        // the main thread.
        mApi.getStation(stationId)
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier, TAG))
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(subject);

        // Only the caller's own subscription is returned; unsubscribing it leaves the request and
        // the cleanup subscriber running.
        return sub;
    }

    public Observable<Station> getStation(long stationId) {
        return mApi
                .getStation(stationId)
                .onBackpressureDrop()
                .onErrorResumeNext(throwable -> {
                    mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable, TAG));
                    // On error the stream completes empty, so subscribers see onCompleted and no
                    // station.
                    return Observable.empty();
                });
    }

    public Subscription getPodcastsEpisodesByPodcastId(long podcastId, int page, final long podcastSectionId, Observer<PodcastEpisodeSection> observer) {
        Timber.tag(TAG).d("getPodcastsEpisodesByPodcastId() - Querying API");

        int limit = 20;
        // Pages are 1-based with 20 items each and an inclusive end: page 1 gives 0..19, page 3
        // gives 40..59, page 0 would give -20..-1.
        int rangeStart = (limit)*(page-1);
        int rangeEnd = limit*page - 1;


        // The request runs on the computation scheduler; results and errors reach the observer on
        // the main thread, each error first passing through ErrorHandlerAction.
        return mApi.getPodcastEpisodes(podcastId, rangeStart, rangeEnd) //get over api stations with podcasts episodes to display
                .map((Station station) -> {
                    // Every emitted section gets the same localized label and the given section
                    // id, wrapping that station's podcast URLs.
                    String podcastSectionName = mContext.getResources().getString(R.string.rde_label_otherEpisodes);
                    return new PodcastEpisodeSection(podcastSectionName, podcastSectionId, station.getPodcastUrls());
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier, TAG))
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(observer);
    }

    public Subscription getStationBySubdomain(String stationSubDomain, Observer<Station> observer) {
        //Check if there are no duplicate requests for this station
        PublishSubject<Station> subject = mStationSubDomainRequests.get(stationSubDomain);
        // Same in-flight sharing as getStationById, keyed by subdomain string in a separate map.
        if (subject != null) {
            //There is already a request processing for this subdomain
            Timber.tag(TAG).d("getStationById() - Joining inflight request");
            return subject.onBackpressureBuffer().subscribe(observer);
        }

        //New request for this subdomain, add in map and hook on inflight observable for completion
        subject = PublishSubject.create();
        mStationSubDomainRequests.put(stationSubDomain, subject);
        Subscription sub = subject.onBackpressureBuffer()
                .subscribe(observer);

        //After completed or faulted remove subject from cache
        subject.onBackpressureBuffer()
                .subscribe(station -> {
                    Timber.tag(TAG).d("getStationById() - stationSubDomain: " + stationSubDomain + " onCompleted() " + Thread.currentThread().getName());
                    mStationSubDomainRequests.remove(stationSubDomain);
                }, throwable -> {
                    Timber.tag(TAG).e(throwable, "getStationById() - StationSubDomain: %s onError in: %s", stationSubDomain, Thread.currentThread().getName());
                    mStationSubDomainRequests.remove(stationSubDomain);
                    mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable, TAG));
                });

        Timber.tag(TAG).d("getStationById() - Querying API");
        // Uses the subdomain overload of getStation; results flow through the subject to the
        // caller and the cleanup subscriber.
        mApi.getStation(stationSubDomain)
                .doOnError(new ErrorHandlerAction(mContext, mErrorNotifier, TAG))
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(subject);

        // As above, only the caller's subscription is returned.
        return sub;
    }


}
