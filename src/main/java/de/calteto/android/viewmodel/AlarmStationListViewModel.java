/*
 * Builds one stream of station choices for alarm selection from three sources, in order: the
 * latest cached bookmarks, then recently listened stations, then editor picks. The constructor
 * attaches a subject to the bookmark provider and requests an alphabetical fetch, so each later
 * call to getSimpleStationItems reads whatever bookmark list the subject holds last. Each source
 * list is flattened into name/id items, repeated ids are dropped so the first occurrence wins, and
 * output stops after MAX_ENTRIES items.
 */
package de.calteto.android.viewmodel;

import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.mappers.BookmarksToListOfStationsMapper;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.util.Linq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 *  Fetches data from a {@link de.calteto.android.content.BookmarkProvider},
 *  {@link de.calteto.android.content.RecentlyListenedProvider} and
 *  {@link de.calteto.android.content.EditorPickStationsProvider} and combines it for further use.
 *
 *  This ViewModel is a Singleton, so the bookmarks it receives are kept in-memory.
 */

@Singleton
public class AlarmStationListViewModel {

    private static final String TAG = AlarmStationListViewModel.class.getSimpleName();

    /**
     * Caps the total items emitted across all three sources. For example, 40 distinct bookmarks
     * plus 70 new recent stations yields the 40 bookmarks and only the first 60 recent ones.
     */
    private static final int MAX_ENTRIES = 100;


    private final RecentlyListenedProvider mRecentlyListenedProvider;
    private final EditorPickStationsProvider mEditorPickStationsProvider;
    /**
     * A BehaviorSubject replays its latest Bookmarks to each new subscriber, so
     * getSimpleStationItems can read the current list without requesting a new fetch.
     */
    private BehaviorSubject<Bookmarks> mBookmarksCache;


    @Inject
    public AlarmStationListViewModel(final BookmarkProvider bookmarkProvider,
                                       final RecentlyListenedProvider recentlyListenedProvider,
                                       final EditorPickStationsProvider editorPickStationsProvider) {

        mRecentlyListenedProvider = recentlyListenedProvider;
        mEditorPickStationsProvider = editorPickStationsProvider;

        mBookmarksCache = BehaviorSubject.create();
        mBookmarksCache.onBackpressureDrop();

        // The subject is attached before the fetch is requested, so it is already listening when
        // the fetched bookmarks are published.
        bookmarkProvider.getObservable().subscribe(mBookmarksCache);
        bookmarkProvider.fetchBookmarks(BookmarkProvider.SortType.ALPHABETICAL);


    }


    public Observable<SimpleStationItem> getSimpleStationItems() {

        // take(1) completes the bookmark stage after one value, which concatWith needs before it
        // moves on. If no bookmarks arrive within 3 seconds, the timeout error becomes an empty
        // stream and the chain continues with recent stations.
        return mBookmarksCache
                .map(new BookmarksToListOfStationsMapper())
                .take(1)
                .timeout(3L, TimeUnit.SECONDS)
                .onErrorResumeNext(
                        new Func1<Throwable, Observable<? extends List<Station>>>() {
                            @Override
                            public Observable<? extends List<Station>> call(final Throwable throwable) {
                                return Observable.empty();
                            }
                        }
                )
                .concatWith(
                        Observable.defer(new Func0<Observable<List<Station>>>() {
                            @Override
                            public Observable<List<Station>> call() {
                                // defer postpones this call until concat subscribes, which happens
                                // only after the bookmark stage completes.
                                return mRecentlyListenedProvider.fetchOnceFull();
                            }
                        })
                                .timeout(3L, TimeUnit.SECONDS)
                                .onErrorReturn(new Func1<Throwable, List<Station>>() {
                                    @Override
                                    public List<Station> call(final Throwable throwable) {
                                        // A timeout or failure of the recent-stations fetch
                                        // becomes an empty list, which the filter below then
                                        // discards.
                                        return new ArrayList<>();
                                    }
                                })
                )
                .concatWith(
                        Observable.defer(new Func0<Observable<List<Station>>>() {
                            @Override
                            public Observable<List<Station>> call() {
                                // This stage has no timeout or error handler, so an editor-pick
                                // error reaches the subscriber.
                                return mEditorPickStationsProvider.fetchOnceEditorPickStations();
                            }
                        })
                )
                .filter(new Func1<List<Station>, Boolean>() {
                    @Override
                    public Boolean call(final List<Station> stations) {
                        // Empty lists are dropped here, so later stages only see batches that
                        // contain stations.
                        return !stations.isEmpty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<Station>, List<SimpleStationItem>>() {
                    @Override
                    public List<SimpleStationItem> call(final List<Station> stations) {
                        return Linq.map(stations, new Func1<Station, SimpleStationItem>() {
                            @Override
                            public SimpleStationItem call(final Station station) {
                                return new SimpleStationItem(station.getName(), station.getId());
                            }
                        });
                    }
                })
                .flatMap(
                        new Func1<List<SimpleStationItem>, Observable<SimpleStationItem>>() {
                            @Override
                            public Observable<SimpleStationItem> call(final List<SimpleStationItem> simpleStationItems) {
                                return Observable.from(simpleStationItems);
                            }
                        })
                .distinct(new Func1<SimpleStationItem, Long>() {
                    @Override
                    public Long call(final SimpleStationItem simpleStationItem) {
                        // Deduplication is by station id and keeps the first one emitted. A
                        // station that is both bookmarked and recently listened therefore appears
                        // once, in its bookmark position.
                        return simpleStationItem.getStationId();
                    }
                })
                .take(MAX_ENTRIES);
    }


    /**
     * Station name and id used for station selection
     */
    public static class SimpleStationItem {

        private final String mStationName;
        private final long mStationId;

        public SimpleStationItem(final String stationName, final long stationId) {

            mStationName = stationName;
            mStationId = stationId;

        }


        public long getStationId() {
            return mStationId;
        }


        @Override
        public String toString() {
            // The station name is returned so that any list rendering items through toString shows
            // the name.
            return mStationName;
        }
    }


}
