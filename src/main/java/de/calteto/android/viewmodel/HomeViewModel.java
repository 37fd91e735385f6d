/*
 * Feeds home screen sections through RxJava pipelines. Bookmarks, recently listened stations and
 * recommended stations each come from a provider's observable, are turned into Section objects by
 * a chain of mappers, and are delivered to the caller's Observer on the Android main thread.
 * getRecentlyListenedStations and getRecommendedStations also start a fetch and bundle it with the
 * listener in one CompositeSubscription. Playback states pushed through updatePlaybackState flow
 * into mPlaybackStateSubject, which getStationUpdate turns into the id of the station playing.
 * Each get method returns a Subscription that the caller owns and must unsubscribe to stop
 * delivery.
 */
package de.calteto.android.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.android.api.ApiConst;
import de.calteto.android.api.rx.actions.SetNowPlayingAction;
import de.calteto.android.api.rx.mappers.BookmarksToListOfPodcastsMapper;
import de.calteto.android.api.rx.mappers.BookmarksToListOfSongsMapper;
import de.calteto.android.api.rx.mappers.BookmarksToListOfStationsMapper;
import de.calteto.android.api.rx.mappers.EmptySectionMapper;
import de.calteto.android.api.rx.mappers.SongSectionMapper;
import de.calteto.android.api.rx.mappers.StationSectionMapper;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.interfaces.MediaConsumer;
import de.calteto.android.util.log.CrashlyticsUtils;
import de.calteto.android.viewmodel.type.SongSectionType;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.Prefs;
import de.calteto.player.api.model.Section;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class HomeViewModel {

    /**
     * Tag sent with each error message the pipelines below pass to CrashlyticsUtils.
     */
    private static final String TAG = HomeViewModel.class.getCanonicalName();
    private final Context mContext;
    private final RecentlyListenedProvider mRecentsProvider;
    private final BookmarkProvider mBookmarksProvider;
    private final NowPlayingByStationsProvider mNowPlayingByStationsProvider;
    private final RecommendedStationsProvider mRecommendedProvider;
    private static final int PAGE_INDEX = 1;
    private MediaConsumer mMediaConsumer;
    /**
     * Starts at STATE_NONE. Because it is a BehaviorSubject, it replays the latest state to each
     * new subscriber, so getStationUpdate evaluates the current playback state as soon as it
     * subscribes.
     */
    public final BehaviorSubject<Integer> mPlaybackStateSubject = BehaviorSubject.create(PlaybackStateCompat.STATE_NONE);

    @Inject
    public HomeViewModel(final Context context,
                         final BookmarkProvider bookmarksProvider,
                         final RecentlyListenedProvider recentsProvider,
                         final RecommendedStationsProvider recommendedProvider,
                         final NowPlayingByStationsProvider nowPlayingByStationsProvider) {
        mBookmarksProvider = bookmarksProvider;
        mRecentsProvider = recentsProvider;
        mRecommendedProvider = recommendedProvider;
        mNowPlayingByStationsProvider = nowPlayingByStationsProvider;
        mContext = context;
    }

    /**
     * Pushes a state into mPlaybackStateSubject, which makes every getStationUpdate subscription
     * read the media controller's metadata again.
     */
    public void updatePlaybackState(int state) {
        mPlaybackStateSubject.onNext(state);
    }

    /**
     * Starts a chronological bookmark fetch and returns nothing. Sections built from bookmarks
     * reach callers only through the getStationBookmarks, getSongBookmarks and getPodcastBookmarks
     * pipelines.
     */
    public void fetchMyStuff() {
        mBookmarksProvider.fetchBookmarks(BookmarkProvider.SortType.CHRONOLOGICAL);
    }

    /**
     * Turns each bookmark emission into the MY_STATIONS section. Stations are extracted, wrapped
     * as playable items, marked by SetNowPlayingAction, mapped to a section and passed through
     * EmptySectionMapper. doOnError only logs, so an error still ends the stream and reaches the
     * observer's onError.
     */
    public Subscription getStationBookmarks(final Observer<Section> stationBookmarksObserver) {

        // Subscription happens on the computation scheduler and results reach the observer on the
        // main thread. onBackpressureBuffer, placed after observeOn, holds emissions the observer
        // has not yet requested.
        return mBookmarksProvider.getObservable()
                .map(new BookmarksToListOfStationsMapper())
                .map(new StationToStationForPlayableItemMapper())
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashlyticsUtils.logCustomEventCrash(TAG, throwable.getMessage());
                    }
                })
                .map(new StationSectionMapper(mContext, StationSectionType.MY_STATIONS))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(stationBookmarksObserver);
    }

    /**
     * Emits the id of the station being played. Each playback state is mapped to the id in the
     * current metadata, or to -1L. Only ids accepted by ApiConst.isValidId pass, and
     * distinctUntilChanged drops repeats. For example, PLAYING with 42 in the field emits 42,
     * PAUSED maps to -1L, and a second PLAYING with 42 directly after the first is suppressed.
     * mediaConsumer must be non-null, or the map throws.
     */
    public Subscription getStationUpdate(Action1<Long> stationUpdateObserver, MediaConsumer mediaConsumer) {
        // Kept in a field rather than captured, so the map below always uses the consumer from the
        // most recent call, including for subscriptions made earlier.
        mMediaConsumer = mediaConsumer;
        return mPlaybackStateSubject.map(new Func1<Integer, Long>() {

            @Override
            public Long call(Integer integer) {
                MediaControllerCompat mediaController = mMediaConsumer.getMediaController();
                // With no controller or no metadata there is no station to report, so -1L is
                // handed to the isValidId filter.
                if (mediaController == null) return -1L;
                MediaMetadataCompat mediaMetadata = mediaController.getMetadata();
                if (mediaMetadata == null) return -1L;
                // the station id is carried in the year metadata field
                long myId = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
                // Any state other than STATE_PLAYING, including the initial STATE_NONE, maps to
                // -1L even when the metadata names a station.
                return integer == PlaybackStateCompat.STATE_PLAYING ? myId : -1L;
            }
        }).filter(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long id) {
                return ApiConst.isValidId(id);
            }
        }).distinctUntilChanged()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(stationUpdateObserver);
    }

    /**
     * Builds the MY_SONGS section from the same bookmark observable. Unlike the station and
     * podcast pipelines, it applies no now-playing marking and no error logging.
     */
    public Subscription getSongBookmarks(final Observer<Section> songBookmarksObserver) {

        return mBookmarksProvider.getObservable()
                .map(new BookmarksToListOfSongsMapper())
                .map(new SongSectionMapper(mContext, SongSectionType.MY_SONGS))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(songBookmarksObserver);
    }

    /**
     * Same chain as getStationBookmarks, but it extracts podcasts and labels the section
     * MY_PODCASTS, so both react to every bookmark emission.
     */
    public Subscription getPodcastBookmarks(final Observer<Section> podcastsObserver) {

        return mBookmarksProvider.getObservable()
                .map(new BookmarksToListOfPodcastsMapper())
                .map(new StationToStationForPlayableItemMapper())
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashlyticsUtils.logCustomEventCrash(TAG, throwable.getMessage());
                    }
                })
                .map(new StationSectionMapper(mContext, StationSectionType.MY_PODCASTS))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(podcastsObserver);
    }

    /**
     * Pairs the RECENT_CARD section pipeline with a fetch from updateRecentlyListenedStation, and
     * attaches the listener before the fetch starts. Emissions go straight to SetNowPlayingAction
     * with no extraction mapper. Unsubscribing the returned CompositeSubscription stops both.
     */
    public Subscription getRecentlyListenedStations(@NonNull final Observer<Section> recentlyListenedObserver, @NonNull final Observer recentlyListenedFetchObserver, Prefs prefs) {
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(mRecentsProvider.getObservable()
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashlyticsUtils.logCustomEventCrash(TAG, throwable.getMessage());
                    }
                })
                .map(new StationSectionMapper(mContext, StationSectionType.RECENT_CARD))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(recentlyListenedObserver)
        );

        subscription.add(
                updateRecentlyListenedStation(recentlyListenedFetchObserver));

        return subscription;
    }

    /**
     * Pairs the RECOMMENDED_CARD section pipeline with a fetchRecommendedStations request in the
     * same CompositeSubscription, so one unsubscribe cancels the listener and any pending fetch.
     */
    public Subscription getRecommendedStations(@NonNull final Observer<Section> recommendedObserver, @NonNull final Observer recommendedFetchObserver) {
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(mRecommendedProvider.getObservable()
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashlyticsUtils.logCustomEventCrash(TAG, throwable.getMessage());
                    }
                })
                .map(new StationSectionMapper(mContext, StationSectionType.RECOMMENDED_CARD))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(recommendedObserver)
        );

        subscription.add(
                mRecommendedProvider.fetchRecommendedStations(20, 1, recommendedFetchObserver)
        );

        return subscription;
    }

    /**
     * Fetches with SortType.ALL and returns that fetch's own Subscription. It is also called by
     * getRecentlyListenedStations, and calling it alone starts another fetch without adding a
     * section listener.
     */
    public Subscription updateRecentlyListenedStation(Observer recentListenFetchObserver) {
        return mRecentsProvider.fetchRecentlyListenedStations(RecentlyListenedProvider.SortType.ALL, recentListenFetchObserver);
    }
}
