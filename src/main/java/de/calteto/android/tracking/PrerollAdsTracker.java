/*
 * Reports preroll ad requests and ad impressions through RadioDeMetaApi.pushPrerollEvent, sending
 * an event code, the current time in milliseconds and the player type. An impression is also
 * passed to the Accengage manager as a custom app event. Calls run on the io scheduler and deliver
 * to the main thread, where two observers only log the outcome. Each track method first cancels
 * its own previous call, and unbind cancels both.
 */
package de.calteto.android.tracking;

import de.calteto.android.api.RadioDeMetaApi;
import de.calteto.player.push.AccengageEvent;
import de.calteto.player.push.AccengageManager;
import de.calteto.player.util.RxUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PrerollAdsTracker
{

    private static final String TAG = "PrerollAdsTracker";

    /**
     * Event codes sent as the first argument, one for an impression and one for a request.
     */
    private static final String EVENT_PREROLL_TRACKING_AD_SHOWN = "e_pa";
    private static final String EVENT_PREROLL_TRACKING_REQUEST = "e_pr";

    private final RadioDeMetaApi mApi;
    private final AccengageManager mAccengageTrackingManager;
    private final String mPlayerType;

    /**
     * Subscription of the pending call for each event kind; a new track call replaces it and
     * unbind clears both.
     */
    private Subscription mSubAdRequest;
    private CompositeSubscription mSubsAdShown;

    public PrerollAdsTracker(RadioDeMetaApi api, String playerType, AccengageManager accengageTrackingManager)
    {
        mApi = api;
        mPlayerType = playerType;
        mAccengageTrackingManager = accengageTrackingManager;
    }

    public void trackPrerollAdRequest()
    {
        RxUtils.safeUnsubscribe(mSubAdRequest);
        Timber.tag(TAG).d("trackPrerollAdRequest");
        // Since the previous request was unsubscribed first, two quick calls leave only the latest
        // push observed; the timestamp is taken when the method is called.
        mSubAdRequest = mApi.pushPrerollEvent(EVENT_PREROLL_TRACKING_REQUEST, System.currentTimeMillis(), mPlayerType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obsPreRollRequest);
    }

    public void trackPrerollAdShown()
    {
        RxUtils.safeUnsubscribe(mSubsAdShown);
        // A fresh CompositeSubscription is needed because an unsubscribed one would immediately
        // unsubscribe anything added to it later.
        mSubsAdShown = new CompositeSubscription();
        Timber.tag(TAG).d("trackPrerollAdShown");

        mSubsAdShown.add(mApi.pushPrerollEvent(EVENT_PREROLL_TRACKING_AD_SHOWN, System.currentTimeMillis(), mPlayerType)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(obsPreRollAdShown));

        // accengage external analysis
        mAccengageTrackingManager.trackCustomAppEvent(AccengageEvent.CUSTOM_EVENT_CODE_PRE_ROLL, "pre-roll-shown");
    }

    public void unbind()
    {
        RxUtils.safeUnsubscribe(mSubAdRequest);
        RxUtils.safeUnsubscribe(mSubsAdShown);
        mSubAdRequest = null;
        mSubsAdShown = null;
    }

    /**
     * Both observers only log; because onError is implemented, a failed push is logged and dropped
     * rather than raised as an unhandled RxJava error, and nothing is retried.
     */
    private final Observer<Void> obsPreRollRequest = new Observer<Void>()
    {
        @Override
        public void onCompleted()
        {
            Timber.tag(TAG).d("onCompleted() called");
        }

        @Override
        public void onError(Throwable e)
        {
            Timber.tag(TAG).d("onError() called with: e = [" + e + "]");
        }

        @Override
        public void onNext(Void aVoid)
        {
            Timber.tag(TAG).d("onNext() called with: aVoid = [" + aVoid + "]");
        }
    };

    private final Observer<Void> obsPreRollAdShown = new Observer<Void>()
    {
        @Override
        public void onCompleted()
        {
            Timber.tag(TAG).d("onCompleted() called");
        }

        @Override
        public void onError(Throwable e)
        {
            Timber.tag(TAG).d("onError() called with: e = [" + e + "]");
        }

        @Override
        public void onNext(Void aVoid)
        {
            Timber.tag(TAG).d("onNext() called with: aVoid = [" + aVoid + "]");
        }
    };
}
