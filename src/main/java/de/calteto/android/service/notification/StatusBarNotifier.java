/*
 * Turns player state and stream metadata into status bar notifications. The station-state stream
 * is combined with a debounced metadata stream. Each pair is filtered, the station is looked up,
 * and the pair is mapped to a StatusBarInfo. Consecutive equal results are dropped, and each
 * remaining result goes to the dispatcher on the main thread. start also registers a bus listener
 * that posts an ad notification for some ad kinds. Nothing is posted until start is called, and
 * stop ends the pipeline and cancels all of this manager's notifications.
 */
package de.calteto.android.service.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.calteto.android.Prefs;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.SimplePlayable;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StationState;
import de.calteto.android.content.StationProvider;
import de.calteto.android.event.AdCompleteEvent;
import de.calteto.android.event.AdLoadingEvent;
import de.calteto.android.event.AdPlayingEvent;
import de.calteto.android.player.PlayerState;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.service.StationMetadata;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.StreamUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.schedulers.Schedulers;

/**
 * An object that is responsible for making status bar notifications.
 * This will be a notification that includes the current playing station and a Stop button (or a Play button if we're not playing).
 * <p/>
 * Its behavior depends on the current state of {@link PlayerState}.
 * We need to know when a new station has started playing, and we need to listen to metadata updates of the currently playing station.
 */
@Singleton
public class StatusBarNotifier {

    private static final String TAG = StatusBarNotifier.class.getSimpleName();

    private final PlayerClient mPlayerClient;
    final StationProvider mStationProvider;
    private final NotificationDispatcher mNotificationDispatcher;
    public final NotificationManager mNotificationManager;

    @Inject
    Bus mBus;
    /**
     * Holds the active pipeline from the latest start call so that a later start or stop can end
     * it.
     */
    private Subscription mSubscription;
    /**
     * Kept in a field so the same listener instance stays referenced after it is registered on the
     * bus.
     */
    protected Object mBusEventListener;
    Prefs prefs;

    /**
     * Holds the data for one playback notification. equals and hashCode look only at song text,
     * play action, podcast id and station id. The isPodcast, next and previous flags are left out,
     * so a change in only those flags counts as a duplicate and is not reposted.
     */
    public static final class StatusBarInfo {

        private final long mPodcastId;
        final Station mStation;
        final String mCurrentSong;
        final boolean mIsActionPlay;
        final boolean mIsPodcast;
        final boolean isNextActive;
        final boolean isPrevActive;

        private StatusBarInfo(final Station station, final long podcastId, final String currentSong,
        final boolean isActionPlay, final boolean isPodcast, boolean isNextActive, boolean isPrevActive) {
            mPodcastId = podcastId;
            mStation = station;
            mCurrentSong = currentSong;
            mIsActionPlay = isActionPlay;
            mIsPodcast = isPodcast;
            this.isNextActive = isNextActive;
            this.isPrevActive = isPrevActive;
        }

        @Override
        public String toString() {
            return "StatusBarInfo{" +
                           "mPodcastId=" + mPodcastId +
                           ", mStation=" + mStation +
                           ", mCurrentSong='" + mCurrentSong + '\'' +
                           ", mIsActionPlay=" + mIsActionPlay +
                           '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof StatusBarInfo)) return false;

            StatusBarInfo that = (StatusBarInfo) o;

            // The first clause is true when both songs are null or both are equal strings. For
            // example, null and "" count as different.
            return (!(mCurrentSong != null ?
                !mCurrentSong.equals(that.mCurrentSong) :
                that.mCurrentSong != null)) &&
                       mIsActionPlay == that.mIsActionPlay &&
                       mPodcastId == that.mPodcastId &&
                       mStation.getId() == that.mStation.getId();

        }

        @Override
        public int hashCode() {
            // Folds each long into an int by xor-ing its high and low halves. It uses the same
            // four values as equals, so equal objects get equal hashes.
            int result = (int) (mPodcastId ^ (mPodcastId >>> 32));
            result = 31 * result + (int) (mStation.getId() ^ (mStation.getId() >>> 32));
            result = 31 * result + (mCurrentSong != null ? mCurrentSong.hashCode() : 0);
            result = 31 * result + (mIsActionPlay ? 1 : 0);
            return result;
        }
    }

    /**
     * Intermediate value produced by combineLatest before the station lookup. The song text is ""
     * when the metadata belongs to a different station or episode.
     */
    static final class PlayerStateInfo {

        final long mStationId;
        final long mPodcastId;
        final PlayerState mState;
        final String mCurrentSongInfo;

        private PlayerStateInfo(final long stationId,
                                final long podcastId,
                                final PlayerState state,
                                final String currentSongTitle) {

            mStationId = stationId;
            mPodcastId = podcastId;
            mState = state;
            mCurrentSongInfo = currentSongTitle;
        }
    }

    @Inject
    public StatusBarNotifier(final PlayerClient playerClient,
                             final StationProvider stationProvider,
                             final NotificationDispatcher notificationDispatcher,
                             final NotificationManager notificationManager) {
        mPlayerClient = playerClient;
        mStationProvider = stationProvider;
        mNotificationDispatcher = notificationDispatcher;
        mNotificationManager = notificationManager;
        // Preferences are read from the private "RadioService" shared preferences of the
        // application context. They supply the last played item used for the next and previous
        // flags.
        prefs = new Prefs(mPlayerClient.mContext.getApplicationContext().getSharedPreferences("RadioService", Context.MODE_PRIVATE));
    }

    /**
     * Start the status bar notifier engine. From now on, status bar notifications
     * will be posted as soon as the corresponding data becomes available.
     * <p/>
     * See class description for details
     *
     * @param bus The Bus MUST NOT be null!
     */
    public final void start(final Bus bus) {
        mBus = bus;
        // Called first so that a pipeline from an earlier start is ended before the new one is
        // stored. This keeps repeated start calls from posting twice.
        RxUtils.safeUnsubscribe(mSubscription);
        // combineLatest emits only after both streams have emitted at least once. After that, it
        // emits on every new value from either stream, paired with the latest value of the other.
        mSubscription = Observable.combineLatest(
            mPlayerClient.mStationStateSubject,
            mPlayerClient.mStationMetadata.debounce(250L, TimeUnit.MILLISECONDS), //-- don't post too many
            new Func2<StationState, StationMetadata, PlayerStateInfo>() {
                @Override
                public PlayerStateInfo call(StationState stationState, StationMetadata stationMetadata) {

                    final long stationId = stationState.getStationId();
                    final long podcastId = stationState.getPodcastEpisode();

                    // return song info only if it matches the current player state
                    final String currentSongInfo = stationId == stationMetadata.mStationId &&
                                                       podcastId == stationMetadata.mPodcastEpisode ?
                                                       stationMetadata.mRawMetadata : "";

                    return new PlayerStateInfo(
                        stationId,
                        podcastId,
                        stationState.getPlayerState(),
                        currentSongInfo);
                }
            }).filter(new Func1<PlayerStateInfo, Boolean>() {
            @Override
            public Boolean call(final PlayerStateInfo pInfo) {
                // Drops pairs whose station id fails ApiConst.isValidId and pairs whose state is
                // still ENQUEUED.
                return ApiConst.isValidId(pInfo.mStationId) &&
                           pInfo.mState != PlayerState.ENQUEUED;
            }
        }).flatMap(new Func1<PlayerStateInfo, Observable<StatusBarInfo>>() {
            @Override
            public Observable<StatusBarInfo> call(final PlayerStateInfo info) {
                // Each info starts its own station lookup. flatMap merges the lookup results in
                // the order they arrive.
                return mStationProvider.getStation(info.mStationId)
                    .map(new Func1<Station, StatusBarInfo>() {
                        @Override
                        public StatusBarInfo call(Station station) {
                            SimplePlayable last = prefs.getLastPlayedStation();
                            // This is the index of the last podcast URL. Example: with 3 URLs,
                            // episodeSize is 2. Last episode 0 gives next true and previous false.
                            // Episode 1 gives both true. Episode 2 gives next false and previous
                            // true. With one URL or none, episodeSize is 0 or -1, so both are
                            // false.
                            final int episodeSize = station.getPodcastUrls().size() - 1;
                            final boolean isNext, isPrev;
                            // only next/previous podcast episodes are checked, not other stations
                            if (episodeSize > 0) {
                                isNext = last.getPodcastEpisode() < episodeSize;
                                isPrev = last.getPodcastEpisode() != 0;
                            } else {
                                isNext = false;
                                isPrev = false;
                            }
                            // if playback is not active, the button action should be "play"
                            return new StatusBarInfo(station,
                                info.mPodcastId, info.mCurrentSongInfo, !StreamUtils.isActive(info.mState),
                                station.isPodcast(), isNext, isPrev);
                        }
                    });
            }
        })
            .lift(OperatorDistinctUntilChanged.<StatusBarInfo>instance()) // drop duplicate consecutive items to avoid unnecessary re-creations of status bar notifications
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<StatusBarInfo>() {
                @Override
                public void call(StatusBarInfo info) {
                    Log.d(TAG, "Creating status bar notification from info: " + info);
                    mNotificationDispatcher.notify(mNotificationManager, info);
                }
            }, new Action1<Throwable>() {
                // An error ends the whole subscription. After an error, no further notifications
                // are posted until start is called again.
                @Override
                public void call(Throwable throwable) {
                    Log.w(TAG, "Unable to create status bar notification", throwable);
                }
            });

        mBusEventListener = new Object() {

            @Subscribe
            public void handleAdLoadingEvent(final AdLoadingEvent event) {
                // a loading ad needs no notification
            }

            @Subscribe
            public void handleAdPlayingEvent(final AdPlayingEvent event) {
                // Only VIDEO, AUDIO_DISPLAY and INTERSTITIAL post an ad notification, built from
                // the event's station name, ad text and logo. Every other kind is ignored.
                switch (event.mAdKind) {
                    case VIDEO:
                    case AUDIO_DISPLAY:
                    case INTERSTITIAL:
                        mNotificationDispatcher.notifyAdIsPlaying(mNotificationManager,
                            event.stationName, event.adText, event.stationLogo);
                        break;
                    default:
                        break;
                }
            }

            @Subscribe
            public void handleAdCompleteEvent(final AdCompleteEvent event) {
                // Switching on a null enum would throw NullPointerException, so a null kind skips
                // the switch.
                if (event.mAdKind != null) {
                    switch (event.mAdKind) {
                        case VIDEO:
                        case AUDIO_DISPLAY:
                        case INTERSTITIAL:
                            // no-op
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // Otto finds the @Subscribe methods on this anonymous object by their event parameter
        // types. From here on, ad events posted on this bus reach the listener.
        bus.register(mBusEventListener);
    }

    /**
     * Stop the status bar notifier engine. No status bar notifications will be posted afterwards.
     */
    public final void stop() {
        RxUtils.safeUnsubscribe(mSubscription);
        // cancelAll removes every notification this NotificationManager has posted for the app,
        // including ad notifications.
        mNotificationManager.cancelAll();
    }
}
