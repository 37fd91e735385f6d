/*
 * Builds the station list and player state shown by a paged station player. bind zips bookmarked
 * stations, enriched with now-playing data, with editor-pick lists. It then pairs each resulting
 * list with every playback state from mPlaybackStateSubject, resolving that state's station id
 * through StationProvider, appending the station if it is absent and sorting the list by name.
 * Results go into a PublishSubject that getItems exposes on the main thread, so items flow only
 * after bind, and unbind ends the chain. The playback subject is seeded in the constructor and
 * gets later states from outside through its public accessor.
 */
package de.calteto.android.viewmodel;

import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.android.Prefs;
import de.calteto.android.activity.MainActivity;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.SimplePlayable;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.observers.EmptyObserver;
import de.calteto.android.api.rx.IgnoreApiErrorObserver;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationProvider;
import de.calteto.android.interfaces.MediaConsumer;
import de.calteto.android.service.playback.helpers.PlaybackStateBuilder;
import de.calteto.android.util.Linq;
import de.calteto.android.util.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@Singleton
public class StationPlayerPagerViewModel
{

    private static final String TAG = StationPlayerPagerViewModel.class.getSimpleName();
    /**
     * Caps for the station list: up to 10 bookmarks, or up to 5 from the fallback list when there
     * are no bookmarks.
     */
    private static final int MAX_EDITORIAL_PICK = 5;
    private static final int MAX_RECENTLY_PLAYED = 5;
    private static final int MAX_BOOKMARKS_PLAYED = 10;

    private final BookmarkProvider mBookmarksProvider;
    /**
     * Sink for bind's output; as a PublishSubject it keeps no last value, so a subscriber added
     * after an emission waits for the next playback state or list.
     */
    private final PublishSubject<PagingModelData> mStationsModel;
    private final RecentlyListenedProvider mRecentlyListenedProvider;
    private final EditorPickStationsFullObjectProvider mEditorPickStationsProvider;
    private final StationProvider mStationProvider;
    private final NowPlayingByStationsProvider mNowPlayingProvider;

    /**
     * Handle for the chain started in bind, released in unbind.
     */
    private Subscription mSubscription;
    private MediaConsumer mMediaConsumer;
    private Prefs mPrefs;
    /**
     * Source of playback states driving the pager; it is public and also returned by
     * getPlaybackStateSubject so playback code can push new states, and as a BehaviorSubject it
     * hands the latest state to each new subscriber.
     */
    public final BehaviorSubject<PlaybackStateCompat> mPlaybackStateSubject;

    public BehaviorSubject<PlaybackStateCompat> getPlaybackStateSubject()
    {
        return mPlaybackStateSubject;
    }

    @Inject
    public StationPlayerPagerViewModel(final RecentlyListenedProvider recentlyListenedProvider,
                                       final EditorPickStationsFullObjectProvider editorPickStationsProvider,
                                       final StationProvider stationProvider,
                                       final BookmarkProvider bookmarkProvider,
                                       final NowPlayingByStationsProvider nowPlayingByStationsProvider,
                                       final Prefs prefs)
    {
        super();

        mRecentlyListenedProvider = recentlyListenedProvider;
        mEditorPickStationsProvider = editorPickStationsProvider;
        mStationProvider = stationProvider;
        // Created before any bind, so getItems can hand out an observable even before data flows.
        mStationsModel = PublishSubject.create();
        mPrefs = prefs;
        mBookmarksProvider = bookmarkProvider;
        mNowPlayingProvider = nowPlayingByStationsProvider;

        // seeded with an idle state for the last played station, so subscribers get it right away
        final SimplePlayable lastPlayedStation = mPrefs.getLastPlayedStation();
        // Prefs must return a non-null last-played station, since its id and podcast episode are
        // read unchecked to build the seed state.
        mPlaybackStateSubject = BehaviorSubject.create(PlaybackStateBuilder.buildFromPlaybackStateCompat(PlaybackStateBuilder.buildIdleState(),
                lastPlayedStation.getStationId(),
                lastPlayedStation.getPodcastEpisode()));
    }

    public Observable<PagingModelData> getItems()
    {
        // Items are delivered on the Android main thread, while bind produces them on the
        // computation scheduler.
        return ViewModels.toBindable(mStationsModel);
    }

    /**
     * Wires the pipeline and starts loading; the zip waits for one list from each source before
     * emitting, and the consumer is only stored here.
     */
    public void bind(final MediaConsumer mediaConsumer)
    {
        mMediaConsumer = mediaConsumer;
        Observable<PagingModelData> tmpObservable;

        // Zip pairs emissions by position, the nth bookmark list with the nth editor-pick
        // emissions, and the editor-pick observable feeds both the second and third arguments of
        // the combiner.
        tmpObservable = Observable.zip(
                ListObservableTransformationUtils.transformBookmarksProviderToStationObservable(mBookmarksProvider.getObservable(), false, mNowPlayingProvider),
                mEditorPickStationsProvider.getObservable(),
                mEditorPickStationsProvider.getObservable(),
                new Func3<List<Station>, List<Station>, List<Station>, List<Station>>()
                {

                    /**
                     * Compiles a final list of stations for the view model observable.
                     * First checks for bookmarks. If the bookmarks list is not empty it takes the first
                     * {@value MAX_BOOKMARKS_PLAYED} stations, else it falls back to recently played.
                     * Then recently played or the retrieved bookmarks are compiled into a new list along
                     * editorial stations which are not yet in the list (no duplicates).
                     *
                     * @param bookmarksStations list of bookmarked stations
                     * @param recentStations    list of recently played stations
                     * @param editorialPickStations    list of editors choice stations
                     * @return a compiled final list of stations, consisting of max {@value MAX_RECENTLY_PLAYED}
                     * recently played or {@value MAX_BOOKMARKS_PLAYED} bookmarked plus editor choice stations
                     */
                    @Override
                    public List<Station> call(final List<Station> bookmarksStations,
                                              final List<Station> recentStations,
                                              final List<Station> editorialPickStations)
                    {
                        final ArrayList<Station> stations;

                        final Linq<Station> linq;
                        // Bookmarks win when present: 3 bookmarks give a base of those 3, while
                        // null or empty bookmarks switch to the second list capped at 5.
                        if (bookmarksStations != null && !bookmarksStations.isEmpty())
                        {
                            // A copy of the bookmark list; Linq.take then keeps at most 10 of it.
                            stations = new ArrayList<>();
                            for (Station station : bookmarksStations)
                            {
                                stations.add(station);
                            }
                            linq = Linq.take(stations, MAX_BOOKMARKS_PLAYED);
                        }
                        else
                        {
                            linq = Linq.take(recentStations, MAX_RECENTLY_PLAYED);
                        }

                        // filter out all elements from the editors list which are already in listened,
                        // take up to {MAX_BOOKMARKS_PLAYED + listened size} of them
                        // and combine them with the listened stations
                        return Linq.filter(editorialPickStations, new Func1<Station, Boolean>()
                        {
                            @Override
                            public Boolean call(final Station station)
                            {
                                // With a base of 3 stations, picks whose id is already in the base
                                // are dropped and up to 13 of the rest are kept before joining
                                // with the base.
                                return !containsId(linq, station.getId());
                            }
                        }).take(MAX_BOOKMARKS_PLAYED + linq.size())
                                .reverseConcat(linq);
                    }
                })
                .flatMap(new Func1<List<Station>, Observable<PagingModelData >>()
                {
                    @Override
                    public Observable<PagingModelData> call(final List<Station> stations)
                    {
                        // Each station list is combined with every playback state: the
                        // BehaviorSubject first replays its current state, then each later one,
                        // and every state becomes one PagingModelData.
                        return mPlaybackStateSubject.flatMap(new Func1<PlaybackStateCompat, Observable<FullPlayerState>>()
                        {
                            @Override
                            public Observable<FullPlayerState> call(final PlaybackStateCompat stationState)
                            {
                                long stationId;

                                // with extras => read the station id from them
                                if (stationState.getExtras() != null)
                                {
                                    // Reads the station id stored in the state's extras under this
                                    // key; Bundle.getLong yields 0 if the key is missing.
                                    stationId = stationState.getExtras().getLong("playbackStateCompatStationId");
                                }
                                // no extras => try to retrieve it from the error message
                                else
                                {
                                    // Expects an error message that starts with the id before an
                                    // underscore, so "42_x" gives 42; a null message or a
                                    // non-numeric prefix throws, which ends the stream with an
                                    // error.
                                    stationId = Long.parseLong(stationState.getErrorMessage().toString().split("_")[0]);
                                }

                                // Any id that ApiConst.isValidId rejects is replaced by the
                                // first-time default station from MainActivity, so a station is
                                // always looked up.
                                if (!ApiConst.isValidId(stationId))
                                {
                                    stationId = MainActivity.getFirstTimeDefaultStationId();
                                }

                                // The station is resolved through StationProvider and paired with
                                // the raw PlaybackStateCompat state code; each station the
                                // provider emits yields its own result.
                                return mStationProvider.getStation(stationId).map(new Func1<Station, FullPlayerState>()
                                {
                                    @Override
                                    public FullPlayerState call(final Station station)
                                    {
                                        return new FullPlayerState(station, stationState.getState());
                                    }
                                });
                            }
                        }).map(new Func1<FullPlayerState, PagingModelData>()
                        {
                            @Override
                            public PagingModelData call(final FullPlayerState playerState)
                            {
                                // The list is shared by every state for this emission and changed
                                // in place: playing a station outside the 15 shown appends it,
                                // making 16, and sets hasDataSetChanged true, while a later state
                                // for the same station finds it and reports false.
                                final boolean isNewStation = !containsId(stations, playerState.mStation.getId());
                                if (isNewStation)
                                {
                                    stations.add(playerState.mStation);
                                }
                                return new PagingModelData(stations, playerState, isNewStation);
                            }
                        });
                    }
                })
                .map(new Func1<PagingModelData, PagingModelData>()
                {
                    @Override
                    public PagingModelData call(final PagingModelData pagingModelData)
                    {
                        // this makes sure the list is always sorted alphabetically
                        Collections.sort(pagingModelData.getStations(), new Comparator<Station>()
                        {
                            @Override
                            public int compare(final Station lhs, final Station rhs)
                            {
                                // Case-insensitive name order; sorting in place also reorders the
                                // shared list that the next state extends, and getName must be
                                // non-null for every station.
                                return lhs.getName().compareToIgnoreCase(rhs.getName());
                            }
                        });

                        return pagingModelData;
                    }
                });

        // Trigger content loading
        mEditorPickStationsProvider.fetchEditorPickStations(new IgnoreApiErrorObserver<List<Station>>());
        // Loads start after the chain is built but before it is subscribed; whatever these fetches
        // emit goes to the given observers, not directly into this chain.
        mRecentlyListenedProvider.fetchRecentlyListenedStationsFull(RecentlyListenedProvider.SortType.STATION, new EmptyObserver<List<Station>>());

        // The whole chain, zip sources included, is subscribed on the computation scheduler;
        // because the subject subscribes directly, an error or completion from the chain also
        // terminates mStationsModel, so later binds emit nothing through it.
        mSubscription = tmpObservable.subscribeOn(Schedulers.computation()).subscribe(mStationsModel);
    }

    public void unbind()
    {
        // Stops the chain started in bind; both subjects stay in place and mStationsModel keeps
        // its subscribers.
        RxUtils.safeUnsubscribe(mSubscription);
    }

    /**
     * True when any station in the list has the given id; used both to drop duplicate editor picks
     * and to detect a newly played station.
     */
    private static boolean containsId(final List<Station> stations, final long id)
    {
        return Linq.any(stations, new Func1<Station, Boolean>()
        {
            @Override
            public final Boolean call(final Station station)
            {
                return station.getId() == id;
            }
        });
    }

    /**
     * Pairs a resolved station with the PlaybackStateCompat state code it was reported with; its
     * fields are package-visible and read directly in bind.
     */
    public static class FullPlayerState
    {
        Station mStation;
        int     mPlayerState;

        public FullPlayerState(final Station station, final int playerState)
        {
            mStation = station;
            mPlayerState = playerState;
        }

        public Station getStation()
        {
            return mStation;
        }

        public int getPlayerState()
        {
            return mPlayerState;
        }
    }

    /**
     * One pager update: the sorted, shared station list, the current player state, and whether
     * this update appended a station.
     */
    public static class PagingModelData
    {
        List<Station>   mStations;
        FullPlayerState mPlayerState;
        boolean         hasDataSetChanged;

        public PagingModelData(final List<Station> stations, final FullPlayerState playerState, final boolean hasDataSetChanged)
        {
            mStations = stations;
            mPlayerState = playerState;
            this.hasDataSetChanged = hasDataSetChanged;
        }

        public List<Station> getStations()
        {
            return mStations;
        }

        public FullPlayerState getPlayerState()
        {
            return mPlayerState;
        }

        public boolean hasDataSetChanged()
        {
            return hasDataSetChanged;
        }
    }
}
