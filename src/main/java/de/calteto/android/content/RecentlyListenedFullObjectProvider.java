/*
 * Reads the user's recently listened stations and podcasts from RadioDeApi in three ways.
 * fetchRecentlyListenedStations filters the list by a SortType and routes it through the
 * superclass's update and error handling, reporting only completion to its observer. fetchOnce and
 * fetchOnceFull return the list directly, either mapped to StrippedStation or kept as Station.
 * Both turn any failure into an error notification plus an empty stream.
 */
package de.calteto.android.content;

import android.content.Context;
import android.util.Log;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StationType;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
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

@Singleton
public class RecentlyListenedFullObjectProvider extends ListOfStationsFullObjectProvider  {

    private static final String TAG = RecentlyListenedFullObjectProvider.class.getName();

    /**
     * Chooses which recent entries fetchRecentlyListenedStations keeps. NONE has no case of its
     * own and falls to the default branch.
     */
    public enum SortType {
        PODCAST,
        STATION,
        ALL,
        NONE
    }

    @Inject
    public RecentlyListenedFullObjectProvider(@ForApplication Context context, RadioDeApi api, ErrorNotifier errorNotifier) {
        super(context, api, errorNotifier);
    }

    public Subscription fetchRecentlyListenedStations(final SortType sortType, final Observer apiObserver) {
        Log.d(TAG,  "fetching recently listened stations " + Thread.currentThread().getName());

        Observable<List<Station>> apiObservable = mApi.getMyRecentStations()
                .map(new Func1<List<Station>, List<Station>>() {
                    @Override
                    public List<Station> call(List<Station> stations) {
                        // A null sortType would throw here when the API result arrives, not when
                        // the method is called, because the switch runs inside map.
                        switch (sortType) {
                            case PODCAST:
                                stations = getRecentsFromType(StationType.podcast, stations);
                                break;
                            case STATION:
                                stations = getRecentsFromType(StationType.radio_station, stations);
                                break;
                            // ALL passes the API list through unchanged.
                            case ALL:
                                break;
                            default:
                                // NONE, through default, replaces the list with an immutable empty
                                // one, so the downstream handling still receives an item.
                                stations = Collections.emptyList();
                                break;
                        }
                        return stations;
                    }
                });

        return updateSubjectAndHandleErrorsObservable(apiObservable)
                .ignoreElements()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }

    /**
     * After an error the stream completes with no list at all. A successful call that returns no
     * stations still emits an empty list, so the two cases differ.
     */
    public Observable<List<StrippedStation>> fetchOnce() {
        return mApi.getMyRecentStations()
                .map(new StationToStationForPlayableItemMapper())
                .onErrorResumeNext(new Func1<Throwable, Observable<List<StrippedStation>>>() {
                    @Override
                    public Observable<List<StrippedStation>> call(Throwable throwable) {
                        mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                        return Observable.empty();
                    }
                });
    }

    /**
     * Uses the same error handling as fetchOnce but keeps the full Station objects.
     */
    public Observable<List<Station>> fetchOnceFull() {
        return mApi.getMyRecentStations()
                .onErrorResumeNext(new Func1<Throwable, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(Throwable throwable) {
                        mErrorNotifier.notify(ErrorEvent.makeApiError(mContext, throwable));
                        return Observable.empty();
                    }
                });
    }

    /**
     * Keeps only stations whose type is the given StationType. Comparing enum constants by
     * identity with == is enough.
     */
    private List<Station> getRecentsFromType(final StationType type, List<Station> stations) {
        return Linq.filter(stations, new Func1<Station, Boolean>() {
            @Override
            public Boolean call(Station station) {
                return station.getStationType() == type;
            }
        });
    }
    private List<Station> getRecentsFromTypeStationFull(final StationType type, List<Station> stations) {
        return Linq.filter(stations, new Func1<Station, Boolean>() {
            @Override
            public Boolean call(Station station) {
                return station.getStationType() == type;
            }
        });
    }
}
