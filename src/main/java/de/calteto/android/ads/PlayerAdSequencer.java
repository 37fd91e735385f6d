/*
 * Runs a pre-roll ad before station playback. It listens on the Otto bus for play requests and
 * loads the requested station. It then either starts the station through the bound activity right
 * away, or first shows an IMA video ad in the bound container and starts the station when the ad
 * completes or fails. The static mCurrentAdSdk marks an ad in progress for every instance and
 * stops a second ad from starting. bind must supply an activity before a request arrives, because
 * hiding the keyboard, loading the ad and starting the station all go through its weak reference.
 * Progress is posted on the bus as loading, playing and complete events.
 */
package de.calteto.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.calteto.android.R;
import de.calteto.android.ads.ima.ImaAdRequestCreator;
import de.calteto.android.ads.ima.ImaAdStarter;
import de.calteto.android.api.model.Station;
import de.calteto.android.content.StationProvider;
import de.calteto.android.event.AdCompleteEvent;
import de.calteto.android.event.AdLoadingEvent;
import de.calteto.android.event.AdPlayingEvent;
import de.calteto.android.event.PlayRequestEvent;
import de.calteto.player.service.playback.interfaces.AudioPlayerCommandExecuter;
import de.calteto.android.tracking.newrelic.NewRelicTracker;
import de.calteto.android.util.VastUtils;
import de.calteto.android.util.ViewUtils;
import de.calteto.android.util.WeakRefUtil;

import java.lang.ref.WeakReference;

import rx.Observer;

public class PlayerAdSequencer {

    private static final String TAG = PlayerAdSequencer.class.getSimpleName();
    /**
     * Delay in milliseconds before the IMA timeout runnable fires, so 30 seconds.
     */
    private static final int TIMEOUT = 30000;

    /**
     * Static, so every sequencer and the static isAdPlaying see the same value; NONE means no ad
     * is in progress.
     */
    private static AdSdk mCurrentAdSdk = AdSdk.NONE;
    private final Context mContext;
    private final Bus mBus;
    private final StationProvider mStationProvider;
    private final AdGate mAdGate;
    /**
     * Starts as an empty reference, so get returns null before bind instead of failing.
     */
    private WeakReference<Activity> mWeakRefActivity = new WeakReference<>(null);
    private ImaAdRequestCreator mImaStarter;
    private long mPodcastEpisode;

    private ViewGroup mVideoAdContainer;
    private ViewGroup mAudioDisplayBannerAdContainer;

    private Station mStation;
    /**
     * Created without an explicit looper, so it is bound to the constructing thread's looper, and
     * the timeout runnable runs there.
     */
    private Handler mHandler = new Handler();

    public PlayerAdSequencer(Context appContext,
                             Bus bus,
                             StationProvider stationProvider,
                             AdGate adGate) {

        mContext = appContext;
        mBus = bus;
        mStationProvider = stationProvider;
        mAdGate = adGate;
        // Registering in the constructor means bus events can arrive as soon as the object exists.
        init();
    }

    /**
     * Writes the static flag that isAdRunning and isAdPlaying read, which affects every instance.
     */
    public static void setmCurrentAdSdk(AdSdk mCurrentAdSdk) {
        PlayerAdSequencer.mCurrentAdSdk = mCurrentAdSdk;
    }

    public boolean isAdRunning() {
        return mCurrentAdSdk != AdSdk.NONE;
    }

    public static boolean isAdPlaying() {
        Log.d(TAG,"isAdPlaying: " + (mCurrentAdSdk != AdSdk.NONE) );
        return mCurrentAdSdk != AdSdk.NONE;
    }

    private void init() {
        mBus.register(this);
    }

    @Subscribe
    public void playRequestEvent(PlayRequestEvent playRequest) {
        mPodcastEpisode = playRequest.mPodcastEpisode;
        Log.d(TAG, "Received playRequestEvent for stationId: " + playRequest.mStationId);

        play(playRequest.mStationId, playRequest.mPodcastEpisode);
    }

    /**
     * Bind the ad player components to views within the view hierarchy (i.e. view of activity),
     * so that they can do their job to start and run an ad.
     */
    public void bind(Activity activity,
                     ViewGroup videoContainer,
                     ViewGroup audioDisplayContainer) {

        if (mWeakRefActivity == null) {
            mWeakRefActivity = new WeakReference<>(null);
        }
        Activity curActvity = mWeakRefActivity.get();
        Log.d(TAG, String.format("Binding videoContainer: %s and audioDisplayContainer: %s",
                videoContainer,
                audioDisplayContainer));
        mWeakRefActivity = new WeakReference<>(activity);

        mVideoAdContainer = videoContainer;
        mAudioDisplayBannerAdContainer = audioDisplayContainer;

        Log.d(TAG, "mCurrentSdk = " + mCurrentAdSdk.toString());
        // Rebinding during an IMA ad restores the ad view into the new video container; with no
        // ad, the audio display container is emptied. Any other SDK value throws.
        switch (mCurrentAdSdk) {
            case GOOGLE_IMA:
                ImaAdStarter.with().restore().restoreInto(mVideoAdContainer);
                break;
            case NONE:
                mAudioDisplayBannerAdContainer.removeAllViews();
                break;

            default:
                throw new IllegalStateException("Unsupported Ad SDK");
        }
    }

    public void unbind(Activity activity) {

        // Clears the containers only while the stored activity is still alive; the argument is
        // used only for the log line.
        if (WeakRefUtil.isWeakRefIsValid(mWeakRefActivity)) {

            Log.d(TAG, "Unbinding Ad Container for Activity: " + activity);

            mVideoAdContainer = null;
            mAudioDisplayBannerAdContainer = null;
        }
    }

    private void play(long stationId, final long podcastEpisode) {

        NewRelicTracker.getInstance().trackPreRollStart();

        // The lookup answers through onNext; onError and onCompleted do nothing, so a failed
        // lookup plays neither an ad nor the station.
        mStationProvider.getStationById(stationId, new Observer<Station>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Station station) {
                mStation = station;

                if (mWeakRefActivity.get() != null)
                    ViewUtils.hideKeyboard(mWeakRefActivity.get());

                // No advert for podcasts without an episode or for stations with invalid stream urls
                if ((station.isPodcast() && podcastEpisode == -1L) || station.isStreamUrlsInValid()) {
                    playStation(station.getId(), podcastEpisode, station);
                } else {

                    // The ad URL is the template formatted with the tag resource, with
                    // station-specific custom parameters appended at the end.
                    String tag = mContext.getString(R.string.prerroll_tag);
                    String baseTemplate = String.format(mContext.getString(R.string.prerroll_ad_url_template_new), tag);
                    String customParams = VastUtils.generateCustomParameters(station);
                    String adUrl = baseTemplate + customParams;
                    Log.d(TAG, "Playing station with adURL: " + adUrl);
                    AdSdk adSdk = mAdGate.selectAdSdk();

                    switch (adSdk) {
                        case GOOGLE_IMA:
                            playWithGoogleImaPreroll(adUrl, station, podcastEpisode);

                            // The timeout starts right after the loader is requested. onAdReady or
                            // onAdError removes it; otherwise, after 30 seconds, the loader is
                            // told the timeout was reached.
                            initImaTimeoutHandler();
                            break;

                        case NONE:
                            playStation(station.getId(), podcastEpisode,  station);
                            break;

                    }
                }
            }
        });
    }

    /**
     * Starts a timeout for the IMA preroll; it is reset once the ad is ready or fails.
     */
    private void initImaTimeoutHandler() {
        mHandler.postDelayed(mTimeoutImaRunnable, TIMEOUT);
    }

    private void resetImaTimeoutHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutImaRunnable);
        }
    }

    Runnable mTimeoutImaRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "TimedOut IMA Handler");
            // Does nothing if no loader has been created yet.
            if (mImaStarter != null) {
                mImaStarter.revokeTimeoutCompleted();
            }
        }
    };

    /**
     * Starts playback only if the bound activity is still alive and implements
     * AudioPlayerCommandExecuter; otherwise the request has no effect.
     */
    private void playStation(long stationId, long podcastEpisode, Station station) {
        Activity act = mWeakRefActivity.get();
        if (act != null) {
            if (act instanceof AudioPlayerCommandExecuter) {
                AudioPlayerCommandExecuter lesExecuter = (AudioPlayerCommandExecuter) act;
                lesExecuter.play(stationId, podcastEpisode,station.isPodcast());
            }
        }
    }

    private void stopStation() {

        Activity act = mWeakRefActivity.get();
        if (act != null) {
            if (act instanceof AudioPlayerCommandExecuter) {
                AudioPlayerCommandExecuter lesExecuter = (AudioPlayerCommandExecuter) act;
                lesExecuter.stop();
            }
        }

    }

    /**
     * Play with Google IMA SDK - Preroll
     */
    private void playWithGoogleImaPreroll(final String adUrl, final Station station, final long podcastEpisode) {
        // If an ad is already in progress or no activity is bound, nothing is loaded and the
        // station is not started from here either. The flag is set before loading, so overlapping
        // requests are turned away.
        if (mCurrentAdSdk == AdSdk.NONE && mWeakRefActivity.get() != null) {
            mCurrentAdSdk = AdSdk.GOOGLE_IMA;
            notifyAdLoading(AdSdk.GOOGLE_IMA);

            mImaStarter = ImaAdStarter.with()
                    .load(mWeakRefActivity.get(), adUrl);
            mImaStarter
                    .onAdPrepared(new ImaAdRequestCreator.OnAdReadyListener() {
                        @Override
                        public void onAdReady() {
                            Log.d(TAG, "IMA Ad is Ready");
                            // Any running station is stopped only once the ad is ready, not while
                            // it loads.
                            stopStation();
                            prepareWindowForVideo();
                            notifyAdPlaying(AdSdk.GOOGLE_IMA, AdKind.VIDEO, station.getName(), station.getLogoLarge());
                            resetImaTimeoutHandler();
                        }
                    })
                    .onAdCompletion(new ImaAdRequestCreator.OnAdCompletionListener() {
                        @Override
                        public void onAdCompletion() {
                            Log.d(TAG, "IMA Ad is Complete");
                            restoreWindowAfterVideo();
                            // Completion and error both clear the container and call playPostAd,
                            // which starts the station and resets the flag so the next request can
                            // show an ad.
                            playPostAd(station, podcastEpisode, AdSdk.GOOGLE_IMA, AdKind.VIDEO);
                        }
                    })
                    .onAdError(new AdErrorEvent.AdErrorListener() {
                        @Override
                        public void onAdError(AdErrorEvent adErrorEvent) {
                            Log.e(TAG, "IMA Ad Error", adErrorEvent.getError());
                            restoreWindowAfterVideo();
                            playPostAd(station, podcastEpisode, AdSdk.GOOGLE_IMA, AdKind.VIDEO);
                            resetImaTimeoutHandler();
                        }
                    })
                    .withStationDetails(station.getName(), station.getLogoMedium())
                    .into(mVideoAdContainer);
        }
    }

    private void prepareWindowForVideo() {
        // Uses the bound container without a null check; after unbind this field is null.
        mVideoAdContainer.setVisibility(View.VISIBLE);
    }

    private void restoreWindowAfterVideo() {
        if (mVideoAdContainer != null) {
            mVideoAdContainer.setVisibility(View.INVISIBLE);
            mVideoAdContainer.removeAllViews();
        }
    }

    private void notifyAdLoading(AdSdk adSdk) {
        Log.d(TAG, "notifyAdLoading() " + adSdk);
        mBus.post(new AdLoadingEvent(adSdk));
    }

    private void notifyAdPlaying(AdSdk adSdk, AdKind kind, String stationName, String logoURL) {
        Log.d(TAG, "notifyAdPlaying() " + adSdk + " " + kind);
        mBus.post(new AdPlayingEvent(adSdk, kind, stationName, logoURL));
        NewRelicTracker.getInstance().trackPreRollShown();
    }

    private void notifyAdComplete(AdSdk adSdk, AdKind kind) {
        Log.d(TAG, "notifyAdComplete() " + adSdk + " " + kind);
        mBus.post(new AdCompleteEvent(adSdk, kind));
        // Clears the shared IMA starter state after every ad, whether it completed or failed.
        ImaAdStarter.clear();
    }

    /**
     * The station starts first; then the flag is cleared and the loader released, and the complete
     * event is posted last.
     */
    private void playPostAd(Station station, long podcastEpisodeId, AdSdk adSdk, AdKind kind) {
        playStation(station.getId(), podcastEpisodeId,  station);
        mCurrentAdSdk = AdSdk.NONE;

        if (mImaStarter != null) {
            mImaStarter.clear();
        }

        notifyAdComplete(adSdk, kind);
    }

    public void stopAdBecauseOfIMASamsungIssue() {
        // Ends the ad only in the bookkeeping: it resets the flag and posts completion, reporting
        // kind AUDIO_DISPLAY. It neither starts the station nor clears the container.
        if (mCurrentAdSdk == AdSdk.GOOGLE_IMA) {
            mCurrentAdSdk = AdSdk.NONE;
            notifyAdComplete(AdSdk.GOOGLE_IMA, AdKind.AUDIO_DISPLAY);
        }
    }

    public void onActivityDestroy() {
        Log.d(TAG, "onActivityDestroy");
        // Releases the current IMA loader, if any; mCurrentAdSdk keeps its value here.
        if (mImaStarter != null) {
            mImaStarter.clear();
        }
    }

}
