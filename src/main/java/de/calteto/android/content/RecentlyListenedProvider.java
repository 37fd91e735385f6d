/*
 * Fetches the user's recently played stations from RadioDeApi and serves them in two ways. The two
 * Subscription methods map the API list into StrippedStation items, filter them by SortType and
 * feed the result through the inherited updateSubjectAndHandleErrorsObservable; the caller's
 * observer then sees only completion or error, delivered on the main thread. fetchOnce and
 * fetchOnceFull instead return the API stream directly, either mapped or raw. In both of those, an
 * API failure is passed to the ErrorNotifier and the stream completes empty instead of failing.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StationType;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemRecentPlayedMapper;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.util.Linq;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * One instance per object graph; the inject adapter passes a matching true singleton flag.
 */
@Singleton
public class RecentlyListenedProvider extends ListOfStationsProvider {

    private static final String TAG = RecentlyListenedProvider.class.getName();

    /**
     * PODCAST keeps podcast entries, STATION keeps radio_station entries, ALL keeps the list
     * unchanged, and NONE reaches the default branch and yields an empty list.
     */
    public enum SortType {
        PODCAST, STATION, ALL, NONE
    }

    @Inject
    public RecentlyListenedProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier notifier) {
        super(context, api, notifier);
    }

    /**
     * The returned Subscription lets the caller cancel the request; st must not be null, since
     * switching on a null enum throws a NullPointerException inside the map step.
     */
    public Subscription fetchRecentlyListenedStations(final SortType st,
                                                      final Observer ol) {

        // debug message is built but not logged
        new StringBuilder("fetching recently listened stations ").append(Thread.currentThread().getName());
        Observable<List<StrippedStation>> apiObservable = mApi.getMyRecentStations()
                .map(new StationToStationForPlayableItemRecentPlayedMapper())
                .map(new Func1<List<StrippedStation>, List<StrippedStation>>() {
                        @Override
                        public List<StrippedStation> call(List<StrippedStation> machedStations) {
                            // The empty list is the fallback for NONE; Collections.emptyList is
                            // immutable, so downstream code cannot add to it.
                            List<StrippedStation> recentItemsGrouped = Collections.emptyList();
                            switch (st) {
                                case PODCAST:
                                    // Example: for [podcast A, radio B, podcast C], this branch
                                    // gives [A, C].
                                    recentItemsGrouped = getRecentsFromType(StationType.podcast, machedStations);
                                    break;
                                case STATION:
                                    recentItemsGrouped = getRecentsFromType(StationType.radio_station, machedStations);
                                    break;
                                case ALL:
                                    // ALL hands on the mapped list itself, not a copy.
                                    recentItemsGrouped = machedStations;
                                    break;
                                default:
                                    break;
                            }

                            return recentItemsGrouped;
                        }
                });

        // ignoreElements drops the list items, so ol gets only onCompleted or onError; observeOn
        // moves those callbacks to the Android main thread.
        return updateSubjectAndHandleErrorsObservable(apiObservable)
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ol);
    }

    /**
     * Builds exactly the same pipeline as fetchRecentlyListenedStations, with the same mapper,
     * filter and delivery, so the two methods behave identically.
     */
    public Subscription fetchRecentlyListenedStationsFull(final SortType st,
                                                      final Observer ol) {

        // debug message is built but not logged
        new StringBuilder("fetching recently listened stations ").append(Thread.currentThread().getName());
        Observable<List<StrippedStation>> apiObservable = mApi.getMyRecentStations()
                .map(new StationToStationForPlayableItemRecentPlayedMapper())
                .map(new Func1<List<StrippedStation>, List<StrippedStation>>() {


                    @Override
                    public List<StrippedStation> call(List<StrippedStation> machedStations) {
                        List<StrippedStation> recentItemsGrouped = Collections.emptyList();
                        switch (st) {
                            case PODCAST:
                                recentItemsGrouped = getRecentsFromType(StationType.podcast, machedStations);
                                break;
                            case STATION:
                                recentItemsGrouped = getRecentsFromType(StationType.radio_station, machedStations);
                                break;
                            case ALL:
                                recentItemsGrouped = machedStations;
                                break;
                            default:
                                break;
                        }

                        return recentItemsGrouped;
                    }
                });

        return updateSubjectAndHandleErrorsObservable(apiObservable)
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ol);
    }

    /**
     * Uses StationToStationForPlayableItemMapper rather than the recent-played mapper and applies
     * no SortType filter. Nothing happens until the caller subscribes.
     */
    public Observable<List<StrippedStation>> fetchOnce() {

        return mApi.getMyRecentStations()
                .map(new StationToStationForPlayableItemMapper())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<StrippedStation>>>() {
                    @Override
                    public Observable<? extends List<StrippedStation>> call(final Throwable throwable) {
                        // The error is reported here and then swallowed, so subscribers see
                        // onCompleted with no items instead of onError.
                        mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                        return Observable.empty();
                    }
                });
    }

    /**
     * Returns the unmapped Station list from the API, with the same error handling as fetchOnce.
     */
    public Observable<List<Station>> fetchOnceFull() {

        return mApi.getMyRecentStations()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<Station>>>() {
                    @Override
                    public Observable<? extends List<Station>> call(final Throwable throwable) {
                        mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                        return Observable.empty();
                    }
                });
    }

    /**
     * Keeps the entries whose station type equals type, using == because StationType is compared
     * by enum identity; the order of the input is preserved by the filter.
     */
    private List<StrippedStation> getRecentsFromType(final StationType type, List<StrippedStation> machedStations) {
        return Linq.filter(machedStations, new Func1<StrippedStation, Boolean>() {


            @Override
            public Boolean call(StrippedStation strippedStation) {
                return strippedStation.getStationType() == type;
            }
        });

    }

    /**
     * Same type filter as getRecentsFromType, but for full Station objects.
     */
    private List<Station> getRecentsFromTypeStationFull(final StationType type, List<Station> stations) {
        return Linq.filter(stations, new Func1<Station, Boolean>() {


            @Override
            public Boolean call(Station station) {
                return station.getStationType() == type;
            }
        });

    }

}
