package de.calteto.android.viewmodel;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.Section;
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
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.interfaces.MediaConsumer;
import de.calteto.android.viewmodel.type.SongSectionType;
import de.calteto.android.viewmodel.type.StationSectionType;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The view model for the sections of MyStuff. The data is supplied by the bookmarks, recently
 * listened and recommended stations providers.
 *
 * Go to those providers to change the data processing or data source. The method
 * {@link #updateRecentlyListenedStation(Observer)} triggers an update of the data in
 * the {@link RecentlyListenedProvider}.
 */
public class MyStuffViewModel
{
    private static final String TAG = MyStuffViewModel.class.getName();

    /**
     * Page passed to every recommended-stations fetch; only this single page is ever requested
     * here.
     */
    private static final int PAGE_INDEX = 1;

    public final BehaviorSubject<Integer> mPlaybackStateSubject;

    private final BookmarkProvider mBookmarksProvider;

    private final RecentlyListenedProvider mRecentsProvider;

    private final RecommendedStationsProvider mRecommendedProvider;

    private final NowPlayingByStationsProvider mNowPlayingByStationsProvider;

    private final Context mContext;

    private MediaConsumer mMediaConsumer;

    /**
     * Creates a view model to handle the display of the sections in MyStuff
     *
     * @param context the context
     * @param bookmarksProvider the provider for the user's bookmarks
     * @param recentsProvider the provider for the recently listened stations
     * @param recommendedProvider the provider for the recommended stations
     * @param nowPlayingByStationsProvider the provider for the now playing information
     */
    @Inject
    public MyStuffViewModel(@ForApplication Context context,
            BookmarkProvider bookmarksProvider,
            RecentlyListenedProvider recentsProvider,
            RecommendedStationsProvider recommendedProvider,
            NowPlayingByStationsProvider nowPlayingByStationsProvider)
    {
        // Starts as STATE_NONE so a new subscriber to getStationUpdate gets a value at once; since
        // that state is not PLAYING it maps to -1 and is dropped by the id filter.
        mPlaybackStateSubject = BehaviorSubject.create(PlaybackStateCompat.STATE_NONE);

        mBookmarksProvider = bookmarksProvider;
        mRecentsProvider = recentsProvider;
        mRecommendedProvider = recommendedProvider;
        mNowPlayingByStationsProvider = nowPlayingByStationsProvider;

        mContext = context;
    }

    /**
     * Updates the playback state flag
     *
     * @param state the new playback state
     * @see PlaybackStateCompat#getState()
     */
    public void updatePlaybackState(int state)
    {
        mPlaybackStateSubject.onNext(state);
    }

    /**
     * This method fetches all stuff from the {@link BookmarkProvider} that is necessary to show the
     * lists in MyStuff
     */
    public void fetchMyStuff()
    {
        // All three bookmark lists share this provider's observable, so one fetch refreshes
        // stations, songs and podcasts together.
        mBookmarksProvider.fetchBookmarks(BookmarkProvider.SortType.CHRONOLOGICAL);
    }

    /**
     * Gets the user's station bookmarks. The subscription has to be closed by the consumer.
     *
     * @param observer the observer to process the stations mapped into UI sections
     * @return the disposable
     */
    public Subscription getStationBookmarks(Observer<Section> observer)
    {
        // The order matters: the now-playing action needs the StrippedStation list, so it must run
        // before the list is wrapped into a Section.
        return mBookmarksProvider
                .getObservable()
                .map(new BookmarksToListOfStationsMapper())
                .map(new StationToStationForPlayableItemMapper())
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .map(new StationSectionMapper(mContext, StationSectionType.MY_STATIONS))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Gets the id of the currently playing station whenever it changes.
     * The subscription has to be closed by the consumer.
     *
     * @param action the action to process the id of the playing station
     * @param mediaConsumer the consumer providing the media controller
     * @return the disposable
     */
    public Subscription getStationUpdate(Action1<Long> action, MediaConsumer mediaConsumer)
    {
        // Stored in a field and read on every emission, so a later call replaces the consumer used
        // by earlier subscriptions too.
        mMediaConsumer = mediaConsumer;
        return mPlaybackStateSubject
                .map(new Func1<Integer, Long>()
                {
                    @Override
                    public Long call(Integer playbackState)
                    {
                        // -1 stands for nothing playing; it is removed by the isValidId filter
                        // below, so subscribers only ever see an id when a station is playing.
                        long id = -1;

                        // The controller can be absent while not yet connected; then the emission
                        // maps to -1 and is dropped.
                        MediaControllerCompat mediaController = mMediaConsumer.getMediaController();
                        if (mediaController != null)
                        {
                            MediaMetadataCompat metadata = mediaController.getMetadata();

                            if (metadata != null)
                            {
                                // the station id is carried in the year field of the metadata
                                long stationId = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);

                                // A paused or stopped station yields -1 too, so pausing emits
                                // nothing and the last playing id stays the latest value seen.
                                if (playbackState == PlaybackStateCompat.STATE_PLAYING)
                                {
                                    id = stationId;
                                }
                            }
                        }

                        return id;
                    }
                })
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long id)
                    {
                        // Runs before distinctUntilChanged, so a pause between two plays of the
                        // same station does not emit the id twice.
                        return ApiConst.isValidId(id);
                    }
                })
                .distinctUntilChanged()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    /**
     * Gets the user's song bookmarks. The subscription has to be closed by the consumer.
     *
     * @param observer the observer to process the songs mapped into UI sections
     * @return the disposable
     */
    public Subscription getSongBookmarks(Observer<Section> observer)
    {
        return mBookmarksProvider
                .getObservable()
                .map(new BookmarksToListOfSongsMapper())
                .map(new SongSectionMapper(mContext, SongSectionType.MY_SONGS))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Gets the user's podcast bookmarks. The subscription has to be closed by the consumer.
     *
     * @param observer the observer to process the podcasts mapped into UI sections
     * @return the disposable
     */
    public Subscription getPodcastBookmarks(Observer<Section> observer)
    {
        // Podcasts are converted to the playable-item form like stations so the same now-playing
        // action and StationSectionMapper apply.
        return mBookmarksProvider
                .getObservable()
                .map(new BookmarksToListOfPodcastsMapper())
                .map(new StationToStationForPlayableItemMapper())
                // creates the side effect of setting the now playing state on the objects to display
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .map(new StationSectionMapper(mContext, StationSectionType.MY_PODCASTS))
                .map(new EmptySectionMapper(mContext))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Subscribes to the provider and updates the list of recently listened stations. This is just
     * for display.
     * If this method is called the underlying data bindings are updated to observe the source of the
     * provider for changes. This allows for live updating in the UI
     *
     * @param dataObserver the observer to use for the data stream display
     * @param apiObserver the observer to use for the data fetching
     */
    public Subscription getRecentlyListenedStations(Observer<Section> dataObserver, Observer apiObserver)
    {
        // Both the display binding and the API fetch are returned in one subscription, so
        // unsubscribing it stops both.
        CompositeSubscription subscription = new CompositeSubscription();

        // The provider observable is the only display path; the fetch below updates the provider
        // rather than the observer directly.
        subscription.add(
                mRecentsProvider
                        .getObservable()
                        .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                        .map(new StationSectionMapper(mContext, StationSectionType.RECENT))
                        .map(new EmptySectionMapper(mContext))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataObserver));

        subscription.add(updateRecentlyListenedStation(apiObserver));

        return subscription;
    }

    /**
     * Subscribes to the provider and updates the list of recommended stations. This is just for
     * display.
     * If this method is called the underlying data bindings are updated to observe the source of the
     * provider for changes. This allows for live updating in the UI
     *
     * @param dataObserver the observer to use for the data stream display holding up to three items
     *         to display
     * @param apiObserver the observer to use for the data fetching
     */
    public Subscription getRecommendedStations(Observer<Section> dataObserver, Observer apiObserver)
    {
        CompositeSubscription subscription = new CompositeSubscription();

        subscription.add(
                mRecommendedProvider
                        .getObservable()
                        .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                        .map(new StationSectionMapper(mContext, StationSectionType.RECOMMENDED))
                        .map(new EmptySectionMapper(mContext))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataObserver));

        // Asks for three items, matching the documented maximum of three recommended stations
        // shown.
        subscription.add(mRecommendedProvider.fetchRecommendedStations(3,
                PAGE_INDEX, apiObserver));

        return subscription;
    }


    /**
     * This method fetches recently listened stations from the API and updates the provider if
     * necessary. No display update takes place but is reflected in the binding from
     * {@link #getRecentlyListenedStations(Observer, Observer)} call
     *
     * @param observer the ApiObserver to handle the traffic while fetching data from the API
     *         (loading indicators, error messages, etc.)
     */
    public Subscription updateRecentlyListenedStation(Observer observer)
    {
        // Always fetches the ALL sort type; results reach the UI only through the provider's
        // observable.
        return mRecentsProvider.fetchRecentlyListenedStations(RecentlyListenedProvider.SortType.ALL, observer);
    }
}
