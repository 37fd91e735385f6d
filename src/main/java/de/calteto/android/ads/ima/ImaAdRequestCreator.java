/*
 * Drives one IMA ad request from creation to completion and reports the outcome to client
 * callbacks registered through the chained setters. into builds an ad display container around a
 * fresh ImaVideoAdPlayer, creates an AdsRequest for the tag URL and hands it to the AdsLoader.
 * AdLoadingListener then receives the AdsManager, records LOADED or ALL_ADS_COMPLETED in mState
 * and fires the ready or completion callback. restoreInto rebuilds the view side on a new
 * container and replays the recorded state, relying on the static mAdRequest that notifyCompleted
 * clears. Callbacks should be registered before into, since into registers mAdErrorListener on the
 * loader as it stands at that moment.
 */
package de.calteto.android.ads.ima;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;

import de.calteto.android.BuildConfig;
import de.calteto.android.R;
import de.calteto.android.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

import timber.log.Timber;

public class ImaAdRequestCreator
{
    public interface OnAdReadyListener
    {
        void onAdReady();
    }

    public interface OnAdCompletionListener
    {
        void onAdCompletion();
    }

    private static final String                       TAG = ImaAdRequestCreator.class.getSimpleName();

    /**
     * Holds the client error listener wrapped so that it fires once; the same wrapper goes on both
     * the loader and the ads manager, so an error from either one uses up the single call.
     */
    private       AdErrorEvent.AdErrorListener        mAdErrorListener;

    private       OnAdCompletionListener              mOnAdCompletionListener;

    private       OnAdReadyListener                   mOnAdReadyListener;

    private final String                              mTagUrl;

    private final ImaAdStarter                        mImaAdStarter;

    /**
     * Static, so the last request is shared by every instance of this class; restoreInto requires
     * it to be non-null and notifyCompleted resets it to null.
     */
    private static AdsRequest                         mAdRequest;

    private       AdsLoader                           mAdsLoader;

    private       AdsManager                          adsManager;

    private       AdDisplayContainer                  mAdDisplayContainer;

    private       CompanionAdSlot                     mCompanionAdSlot;

    private       ViewGroup                           mVideoContainer;

    private       String                              mStationName;

    private       String                              mLogoUrl;

    /**
     * Last ad event type recorded by the ads manager listener, read by restoreInto to replay
     * readiness or completion to newly registered listeners.
     */
    private       AdEvent.AdEventType                 mState;

    /**
     * Click-through URL read by reflection on LOADED and opened on TAPPED.
     */
    private       String                              mClickUrl;

    /* package */ ImaAdRequestCreator(ImaAdStarter imaAdStarter, @NonNull AdsLoader adsLoader, @NonNull String tagUrl)
    {
        mImaAdStarter = imaAdStarter;
        mAdsLoader = adsLoader;
        mTagUrl = tagUrl;
    }

    /**
     * Ad error listener. Fires at most once per request.
     */
    public ImaAdRequestCreator onAdError(@NonNull AdErrorEvent.AdErrorListener adErrorListener)
    {
        // Each call wraps the listener anew, so a second registration gets a fresh fire-once
        // budget.
        this.mAdErrorListener = new SingleShotErrorListenerDecorator(adErrorListener);
        return this;
    }

    /**
     * On ABP completion. Might be called synchronously.
     */
    public ImaAdRequestCreator onAdCompletion(@NonNull OnAdCompletionListener onAdCompletionListener)
    {
        mOnAdCompletionListener = onAdCompletionListener;
        return this;
    }

    /**
     * When an ad is ready to be displayed
     */
    public ImaAdRequestCreator onAdPrepared(@NonNull ImaAdRequestCreator.OnAdReadyListener onAdReadyListener)
    {
        mOnAdReadyListener = onAdReadyListener;
        return this;
    }

    public ImaAdRequestCreator withStationDetails(String stationName, String logoUrl)
    {
        mStationName = stationName;
        mLogoUrl = logoUrl;
        return this;
    }

    /**
     * User has accepted the timeout and notes then that the ABP is complete
     *
     */
    public void revokeTimeoutCompleted()
    {
        // Goes through notifyCompleted, so the shared request is cleared and a following
        // restoreInto throws.
        notifyCompleted();
    }

    private boolean isAudioDisplay(Ad ad)
    {
        // Exact, case-sensitive match on the MIME type; a null ad counts as not audio.
        return ad != null && ad.getContentType().compareTo("audio/mpeg") == 0;
    }

    /**
     * Load the current ad request into a given container.
     *
     * @param videoPlayerContainer
     *         ViewGroup used as the ad container,
     */
    public void into(@NonNull ViewGroup videoPlayerContainer)
    {
        mVideoContainer = videoPlayerContainer;

        // false here lets the new player install its playback callback on the AdPlayer.
        prepareAdDisplayContainer(videoPlayerContainer, false);

        // Create an AdsRequest object to request ads
        mAdRequest = mImaAdStarter.mImaSdkFactory.createAdsRequest();
        mAdRequest.setAdTagUrl(mTagUrl);
        mAdRequest.setAdDisplayContainer(mAdDisplayContainer);

        mAdsLoader.addAdErrorListener(mAdErrorListener);
        // The loaded listener holds this creator only weakly, and it attaches the event listener
        // and initialises the manager once the loader answers.
        mAdsLoader.addAdsLoadedListener(new AdLoadingListener(this));

        // Request the ad.
        mAdsLoader.requestAds(mAdRequest);
    }

    /**
     * Load the current ad request INTO a given container, reusing the existing ad request.
     *
     * @param videoPlayerContainer
     *         ViewGroup used as the ad container
     */
    public void restoreInto(@NonNull ViewGroup videoPlayerContainer)
    {
        // Before any into, or after notifyCompleted, mAdRequest is null, so a restore without a
        // live request fails at once.
        if (mAdRequest == null)
            throw new IllegalArgumentException("Existing AdRequest cannot be null when performing a restore");

        // true keeps the AdPlayer's existing callback, so playback events still reach the player
        // view created by into.
        prepareAdDisplayContainer(videoPlayerContainer, true);

        if (mState != null)
        {
            // Replays only the recorded milestones: LOADED fires the ready listener,
            // ALL_ADS_COMPLETED or CLICKED fire the completion listener, and any other state
            // produces no callback.
            switch (mState)
            {
                case LOADED:
                    notifyLoaded();
                break;

                case ALL_ADS_COMPLETED:
                case CLICKED:
                    notifyCompleted();
                break;
            }
        }

        if (BuildConfig.DEBUG)
        {
            Timber.d("VideoPlayerContainer visibility post setting: "
                    + mAdRequest.getAdDisplayContainer().getAdContainer().getVisibility());
            Timber.d("VideoPlayer visibility post setting: "
                    + ((ImaVideoAdPlayer) mAdRequest.getAdDisplayContainer().getPlayer()).getVisibility());
        }
    }

    private void notifyLoaded()
    {
        if (mOnAdReadyListener != null)
        {
            mOnAdReadyListener.onAdReady();
        }
    }

    private void notifyCompleted()
    {
        // Cleared before the listener runs, so from the completion callback onward a restoreInto
        // throws rather than replaying the finished ad.
        mAdRequest = null;
        if (mOnAdCompletionListener != null)
        {
            mOnAdCompletionListener.onAdCompletion();
        }
    }

    private void prepareAdDisplayContainer(@NonNull ViewGroup videoPlayerContainer, boolean restore)
    {
        if (videoPlayerContainer == null)
            throw new IllegalArgumentException("Video Player UI container must be set");

        // A new player view is built on every call, even when the container already holds one.
        ImaVideoAdPlayer imaVideoPlayer = new ImaVideoAdPlayer(videoPlayerContainer.getContext());
        imaVideoPlayer.build(restore);

        //TODO: pass into builder and return automatically
        imaVideoPlayer.setStationName(mStationName);
        imaVideoPlayer.setStationAvatarUrl(mLogoUrl);

        // A player is added only when the container has fewer than two children and none of them
        // is an ImaVideoAdPlayer; for example a container with one unrelated child gets the new
        // player, while one already holding a player, or holding two children, keeps its views and
        // the new player is only attached to the display container below.
        if (videoPlayerContainer.getChildCount() < 2)
        {
            boolean isVideoPlayerThere = false;
            for (int i = 0; i < videoPlayerContainer.getChildCount(); i++)
            {
                if (videoPlayerContainer.getChildAt(i) instanceof ImaVideoAdPlayer)
                {
                    isVideoPlayerThere = true;
                    break;
                }
            }

            if (!isVideoPlayerThere)
            {
                videoPlayerContainer.addView(imaVideoPlayer);
            }
        }

        if (BuildConfig.DEBUG)
            Timber.d("videoPlayerContainer childCount: " + videoPlayerContainer.getChildCount());

        // The display container is created once and reused across into and restoreInto, with its
        // ad container and player switched to the current ones.
        if (mAdDisplayContainer == null)
        {
            mAdDisplayContainer = mImaAdStarter.mImaSdkFactory.createAdDisplayContainer();
        }

        mAdDisplayContainer.setAdContainer(videoPlayerContainer);
        mAdDisplayContainer.setPlayer(imaVideoPlayer);

        // The companion view is looked up by id inside the video container, so it has to be a
        // descendant of that container.
        ViewGroup companionsAdContainer = (ViewGroup) videoPlayerContainer.findViewById(R.id.container_campanionsAds);

        if (mCompanionAdSlot == null)
        {
            mCompanionAdSlot  = mImaAdStarter.mImaSdkFactory.createCompanionAdSlot();
        }
        mCompanionAdSlot.setContainer(companionsAdContainer);

        Resources resources = videoPlayerContainer.getContext().getResources();

        // Slot size comes from integer resources and is passed to setSize as width, then height.
        int height = resources.getInteger(R.integer.audio_display_height);
        int width  = resources.getInteger(R.integer.audio_display_width);

        mCompanionAdSlot.setSize(width,  height);

        // The list holds only this one slot.
        ArrayList<CompanionAdSlot> companionAdSlots = new ArrayList<CompanionAdSlot>();
        companionAdSlots.add(mCompanionAdSlot);

        mAdDisplayContainer.setCompanionSlots(companionAdSlots);

        if (BuildConfig.DEBUG)
        {
            Timber.d("VideoPlayerContainer visibility: " + videoPlayerContainer.getVisibility());
            Timber.d("VideoPlayer visibility: " + imaVideoPlayer.getVisibility());
        }
    }

    /**
     * Drops the references held by this request
     */
    public void clear()
    {
        // Drops the view and SDK references; mAdRequest, mState and the registered listeners are
        // left as they are.
        mAdDisplayContainer = null;
        mVideoContainer = null;
        mCompanionAdSlot = null;
        adsManager = null;
        mAdsLoader = null;
    }

    /**
     * Static nested class with a weak reference, so the AdsLoader holding this listener does not
     * keep the creator alive; if the creator has been collected the event is ignored and the
     * manager is never initialised.
     */
    private static class AdLoadingListener implements AdsLoader.AdsLoadedListener
    {
        private WeakReference<ImaAdRequestCreator> mImaAdRequesterWeak;

        public AdLoadingListener(ImaAdRequestCreator imaAdHandler)
        {
            mImaAdRequesterWeak = new WeakReference<>(imaAdHandler);
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adEvent)
        {
            ImaAdRequestCreator ima = mImaAdRequesterWeak.get();
            if (ima != null)
            {
                ima.adsManager = adEvent.getAdsManager();
                // The same single-shot wrapper as on the loader, so a manager error after a loader
                // error does not reach the client.
                ima.adsManager.addAdErrorListener(ima.mAdErrorListener);
                ima.adsManager.addAdEventListener(new AdEvent.AdEventListener() {
                    @Override
                    public void onAdEvent(AdEvent adEvent)
                    {
                        if (BuildConfig.DEBUG)
                            Timber.d("onAdEvent: " + adEvent);

                        Ad ad = adEvent.getAd();
                        if (ad != null && BuildConfig.DEBUG)
                        {
                            Timber.d("ad.getContentType()= " + ad.getContentType());
                        }

                        switch (adEvent.getType())
                        {
                            case LOADED:

                                // An audio ad on a Samsung device is treated as finished at once:
                                // completion fires, mState is left unchanged and the manager is
                                // never started.
                                if (ima.isAudioDisplay(ad) && DeviceUtils.isSamsung())
                                {
                                    //Audio ads are skipped on Samsung devices
                                    ima.notifyCompleted();
                                    break;
                                }

                                //Extraction of the click-through Url from the LOADED event via reflection

                                try
                                {
                                    // getClickThruUrl is looked up among the methods declared on
                                    // the ad's concrete class; if it is absent or the call fails,
                                    // the exception is printed and mClickUrl keeps its previous
                                    // value.
                                    Method method = ad.getClass().getDeclaredMethod("getClickThruUrl");
                                    ima.mClickUrl = (String) method.invoke(ad);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                                // Order here is record the state, tell the client the ad is ready,
                                // then start playback; start is needed because ImaAdStarter.load
                                // turns off automatic ad-break playback.
                                ima.mState = AdEvent.AdEventType.LOADED;
                                ima.notifyLoaded();
                                ima.adsManager.start();

                                break;

                            case ALL_ADS_COMPLETED:
                                ima.mState = AdEvent.AdEventType.ALL_ADS_COMPLETED;
                                ima.notifyCompleted();
                                break;

                            case TAPPED:
                                // Opens the stored click-through URL with an ACTION_VIEW intent,
                                // using the context of the container given to into.
                                Uri webpage = Uri.parse(ima.mClickUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                ima.mVideoContainer.getContext().startActivity(intent);
                                break;
                        }
                    }
                });
                // init is called only after both listeners are attached, so the LOADED event that
                // follows reaches the switch above.
                ima.adsManager.init();
            }
        }
    }

    /**
     * Decorator wraps existing error listener to relieve client of having to worry about recurring errors being fired
     */
    private static class SingleShotErrorListenerDecorator implements AdErrorEvent.AdErrorListener
    {

        private final AdErrorEvent.AdErrorListener clientListener;
        /**
         * Never reset, so each wrapper forwards exactly one error over its lifetime.
         */
        private boolean hasFired;

        public SingleShotErrorListenerDecorator(AdErrorEvent.AdErrorListener clientListener)
        {
            this.clientListener = clientListener;
        }

        @Override
        public void onAdError(AdErrorEvent adErrorEvent)
        {
            if (!hasFired)
            {
                hasFired = true;
                clientListener.onAdError(adErrorEvent);
            }
        }
    }

}
