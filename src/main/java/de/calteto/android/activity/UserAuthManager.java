/*
 * Decides what MainActivity shows at startup, based on its launch intent and the user's session.
 * Binding an activity runs init, which records the system WebView user agent, locks push and
 * in-app display on the A4S instance, and then either routes a push-notification launch to a
 * deep-link activity or starts session handling. Session handling fetches the account through
 * SessionProvider, stores it in Prefs, and only then subscribes to user changes. Each user emitted
 * goes to showContentForUser, which reports completion back to MainActivity. Both observers hold
 * this manager weakly, and unbind cancels both subscriptions and drops the activity reference.
 */
package de.calteto.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.ad4screen.sdk.A4S;

import de.calteto.android.api.ApiConst;
import de.calteto.android.content.SessionProvider;
import de.calteto.player.Prefs;
import de.calteto.player.api.model.User;
import de.calteto.player.push.fcm.PushNotificationManager;
import de.calteto.player.push.tracking.PushNotificationEvent;
import de.calteto.player.util.JsonDiskCache;
import de.calteto.player.util.RxUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import rx.Observer;
import rx.Subscription;
import rx.android.app.AppObservable;

import timber.log.Timber;

public class UserAuthManager
{
    private static final String TAG = "UserAuthManager";

    private final SessionProvider mSessionProvider;
    private final Prefs mPrefs;
    /**
     * Set by bindMainActivity and cleared by unbind; the observers and showContentForUser
     * dereference it without a null check.
     */
    private MainActivity mMainActivity;
    /**
     * Subscription to SessionProvider's user stream; it is created by subscribe and by
     * UserAccountObserver.onNext, and cancelled by fetchAccount and unsubscribe.
     */
    private Subscription mUserSubscription;
    /**
     * Subscription returned by SessionProvider.getAccount for the pending account fetch.
     */
    private Subscription mGetAccountSubscription;
    /**
     * Id of the last anonymous user seen, starting at -1; continueWithAnonymous proceeds only when
     * ApiConst.isValidId accepts it.
     */
    private long mAnonymousUserId = -1L;

    /**
     * Names the two completion callbacks; this manager calls methods with the same names directly
     * on MainActivity.
     */
    public interface UserAuthCompletedInterface
    {
        void userAuthCompleted();
        void userAuthError();
    }

    public UserAuthManager(SessionProvider sessionProvider, Prefs prefs)
    {
        mSessionProvider = sessionProvider;
        mPrefs = prefs;
    }

    /**
     * Stores the activity and runs init at once, so the push-notification check reads this
     * activity's launch intent; call it before fetchAccount or continueWithAnonymous.
     */
    public void bindMainActivity(MainActivity act)
    {
        mMainActivity = act;
        init();
    }

    protected void init()
    {
        try
        {
            // The WebView is built only to read the default user agent, and a failure must not
            // stop startup, so RuntimeException is swallowed here as well as inside
            // storeOSDefaultUserAgent.
            storeOSDefaultUserAgent(mMainActivity);
        }
        catch (RuntimeException e)
        {
            //ignored if the webview cannot be created
        }
        //Lock push notifications and in-app display for a-4-s
        A4S.get(mMainActivity).setPushNotificationLocked(true);
        A4S.get(mMainActivity).setInAppDisplayLocked(true);

        // Any push launch with a non-null category returns true, including PUSH_TYPE constants
        // that reach the default branch, so subscribe is not called for that activity.
        if (pushNotificationsLogic())
        {
            return;
        }

        subscribe();
    }

    /**
     *
     * @return true if the activity was started by a click on a push notification with a category
     */
    private boolean pushNotificationsLogic(){
        // if activity was started by a push notification, open the target of the push
        Bundle originIntentBundle = mMainActivity.getIntent().getExtras();
        Bundle remoteMessageBundle ;
        // The "category" extra is what marks a push launch; a start from the launcher icon has no
        // extras or lacks that key.
        if (originIntentBundle != null && originIntentBundle.containsKey("category"))
        {
            Timber.tag(TAG).d("STARTED FROM A CLICK ON  A PUSH NOTIFICATION");
            remoteMessageBundle = originIntentBundle;
            String targetStationName = remoteMessageBundle.getString("stationName");
            String target = remoteMessageBundle.getString("target");
            String subTarget = remoteMessageBundle.getString("subtarget");
            String category = remoteMessageBundle.getString("category");
            String stationId = remoteMessageBundle.getString("stationId");
            // Each tracking field falls back to an empty string when its utm_* extra is absent, so
            // the tracking JSON is built from non-null values in that case.
            String tracking_campaign = remoteMessageBundle.containsKey("utm_campaign") ? remoteMessageBundle.getString("utm_campaign") : "";
            String tracking_content = remoteMessageBundle.containsKey("utm_content") ? remoteMessageBundle.getString("utm_content") : "";
            String tracking_medium = remoteMessageBundle.containsKey("utm_medium") ? remoteMessageBundle.getString("utm_medium") : "";
            // A fresh random id per launch keys the tracking JSON in JsonDiskCache and is also
            // passed to the deep-link activity, so the cached record and the launch share one key.
            String uniquePushId = UUID.randomUUID().toString();
            if (category != null)
            {
                // valueOf needs the extra to match a PUSH_TYPE constant name exactly; any other
                // string throws IllegalArgumentException, which this method does not catch.
                final PushNotificationManager.PUSH_TYPE pushCategory = PushNotificationManager.PUSH_TYPE.valueOf(category);
                boolean finishActivity = true;
                switch (pushCategory)
                {
                    case LISTEN_TO_STATION_CATEGORY:
                    {
                        JsonDiskCache.put(mMainActivity, uniquePushId, JsonDiskCache.createPushNotificationJsonObjectForTracking(tracking_campaign, tracking_medium, tracking_content, PushNotificationEvent.LISTEN_TO_STATION_ACTION));
                        // stationId goes through Long.valueOf, so it must be a decimal number; a
                        // missing or malformed id throws NumberFormatException.
                        DeepLinkingGateTransparentActivity.launchStationDetails(mMainActivity, targetStationName, Long.valueOf(stationId), PushNotificationManager.shouldPlayStation(pushCategory), uniquePushId);
                        break;
                    }
                    case GO_TO_STATION_CATEGORY:
                    {
                        JsonDiskCache.put(mMainActivity, uniquePushId, JsonDiskCache.createPushNotificationJsonObjectForTracking(tracking_campaign, tracking_medium, tracking_content, PushNotificationEvent.SHOW_STATION_ACTION));
                        DeepLinkingGateTransparentActivity.launchStationDetails(mMainActivity, targetStationName, Long.valueOf(stationId), PushNotificationManager.shouldPlayStation(pushCategory), uniquePushId);
                        break;
                    }
                    case LISTEN_TO_RECENT_STATION_CATEGORY:
                    {
                        JsonDiskCache.put(mMainActivity, uniquePushId, JsonDiskCache.createPushNotificationJsonObjectForTracking(tracking_campaign, tracking_medium, tracking_content, PushNotificationEvent.LISTEN_TO_RECENT_STATION_ACTION));
                        // This case ignores the stationName and stationId extras and passes the
                        // fixed name "recent_station" with -1 as the id.
                        DeepLinkingGateTransparentActivity.launchStationDetails(mMainActivity, "recent_station", -1L, PushNotificationManager.shouldPlayStation(pushCategory), uniquePushId);
                        break;
                    }
                    case GO_TO_PAGE_CATEGORY:
                    {
                        JsonDiskCache.put(mMainActivity, uniquePushId, JsonDiskCache.createPushNotificationJsonObjectForTracking(tracking_campaign, tracking_medium, tracking_content, PushNotificationEvent.GO_TO_PAGE_ACTION));
                        // Station-tagged targets open a filtered station list using subTarget; any
                        // other target opens a section page by its name.
                        if (PushNotificationManager.isStationTaggedCategory(target))
                        {
                            DeepLinkingGateTransparentActivity.launchStationsList(mMainActivity, target, subTarget, uniquePushId);
                        } else
                        {
                            DeepLinkingGateTransparentActivity.launchStationSection(mMainActivity, target, uniquePushId);
                        }
                        break;
                    }
                    default:
                    {
                        Timber.tag(TAG).d("Just doing nothing and showing the main activity");
                        // No deep link was launched, so the activity stays open; the method still
                        // returns true, so init does not subscribe.
                        finishActivity = false;
                        break;
                    }
                }
                //Close ourselves when a deeplink activity was launched, otherwise keep showing the main activity
                if (finishActivity){
                    mMainActivity.finish();
                }
                return true;
            } else {
                return false;
            }
        } else
        {
            Timber.tag(TAG).d("Started from a click the app icon");
            return false;
        }
    }

    /**
     * Creating a WebView can throw a RuntimeException; the user agent is stored in Prefs only when
     * creation succeeds.
     */
    private void storeOSDefaultUserAgent(final Context contextForWebView)
    {
        try
        {
            String userAgent = new WebView(contextForWebView).getSettings().getUserAgentString();

            mPrefs.storeOSDefaultUserAgent(userAgent);
        }
        catch (RuntimeException e)
        {
            //ignored if the webview cannot be created
        }
    }

    /**
     * Replaces any earlier user subscription with one bound to the activity's lifecycle, with
     * emissions buffered under backpressure. It then calls fetchAccount, which cancels that
     * subscription until the account arrives and UserAccountObserver.onNext subscribes again.
     */
    private void subscribe()
    {
        RxUtils.safeUnsubscribe(mUserSubscription);
        mUserSubscription = AppObservable.bindActivity(mMainActivity, mSessionProvider.getUserObservable()).onBackpressureBuffer().subscribe(new OnUserChangeAction(this));
        fetchAccount();
    }

    /**
     * Cancels both subscriptions, then drops the activity reference; bindMainActivity must be
     * called again to resume.
     */
    public void unbind()
    {
        unsubscribe();
        mMainActivity = null;
    }

    /**
     * Can be called again at any time. It cancels any pending fetch and the user subscription,
     * then starts getAccount with a new observer, so user changes resume only after that
     * observer's onNext.
     */
    public void fetchAccount()
    {
        RxUtils.safeUnsubscribe(mGetAccountSubscription);
        RxUtils.safeUnsubscribe(mUserSubscription);
        mGetAccountSubscription = mSessionProvider.getAccount(new UserAccountObserver(this));
    }

    public void sendRateThisAppResult(String rateThisApp)
    {
        mSessionProvider.sendRateThisAppResult(rateThisApp);
    }

    /**
     * Both fields are nulled so no cancelled subscription is kept after unbind.
     */
    private void unsubscribe()
    {
        RxUtils.safeUnsubscribe(mUserSubscription);
        RxUtils.safeUnsubscribe(mGetAccountSubscription);
        mUserSubscription = null;
        mGetAccountSubscription = null;
    }

    /**
     * Records the anonymous id as the proceeded user in Prefs and signals completion to
     * MainActivity. It is reached from showContentForUser for anonymous users and does nothing
     * while the stored id is invalid.
     */
    public void continueWithAnonymous()
    {
        if (ApiConst.isValidId(mAnonymousUserId))
        {
            mPrefs.setProceededUser(mAnonymousUserId);

            mMainActivity.userAuthCompleted();
        }
    }

    /**
     * Anonymous types (ANONYMOUS_RU, ANONYMOUS_FTU) go through continueWithAnonymous. Registered
     * types store their details, turn discovery off and complete. A user type not listed matches
     * no case, so MainActivity gets no callback for it.
     */
    private void showContentForUser(final User user)
    {
        Timber.tag(TAG).d("showContentForUser() called with: user = [" + user + "]");
        Timber.tag(TAG).i("Showing content for user: %s", user.toString());
        switch (user.getUserType())
        {
            case ANONYMOUS_RU:
            case ANONYMOUS_FTU:
                mAnonymousUserId = user.getId();
                continueWithAnonymous();
                break;

            case FACEBOOK:
            case GOOGLEPLUS:
            case REGULAR:
                // registered users
                mPrefs.storeUserDetails(user);
                mPrefs.setShowDiscovery(false);
                mMainActivity.userAuthCompleted();
                break;
        }
    }

    /**
     * Observer for one account fetch; it holds the manager weakly, so an outstanding request does
     * not keep the manager reachable.
     */
    private static class UserAccountObserver implements Observer<User>
    {
        WeakReference<UserAuthManager> mWeakAct;

        public UserAccountObserver(UserAuthManager act)
        {
            this.mWeakAct = new WeakReference<>(act);
        }

        @Override
        public void onCompleted()
        {
            Timber.tag(TAG).i("getAccount() - completed");
        }

        /**
         * On failure the activity is told through userAuthError, and the user stream is not
         * subscribed again here.
         */
        @Override
        public void onError(Throwable e)
        {
            Timber.tag(TAG).e(e, "getAccount() - Error getting account");
            UserAuthManager act = mWeakAct.get();
            if(act!=null)
            {
                act.mMainActivity.userAuthError();
            }
        }

        @Override
        public void onNext(User user)
        {
            Timber.tag(TAG).i("getAccount() - got account: %s", user.getId());
            UserAuthManager act = mWeakAct.get();

            if(act!=null)
            {
                act.mPrefs.storeUserDetails(user);
                // Discovery is set only on first-time use: true for anonymous users and false for
                // registered ones. On later uses the stored value stays as it is.
                if (act.mPrefs.isFirstTimeUse())
                {
                    act.mPrefs.setShowDiscovery(user.getUserType().isAnonymous());
                }
                // The user-stream subscription starts only after the account details are stored in
                // Prefs, using the same binding and backpressure setup as subscribe.
                act.mUserSubscription = AppObservable.bindActivity(act.mMainActivity, act.mSessionProvider.getUserObservable()).onBackpressureBuffer().subscribe(new OnUserChangeAction(act));
            }
        }
    }

    /**
     * Forwards each user the session emits to showContentForUser while the manager is still
     * reachable; an error is only logged and ends delivery for this subscription.
     */
    private static class OnUserChangeAction implements Observer<User>
    {
        WeakReference<UserAuthManager> mWeakAct;

        public OnUserChangeAction(UserAuthManager act)
        {
            this.mWeakAct = new WeakReference<>(act);
        }

        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {
            Timber.tag(TAG).d("onError() called with: e = [" + e + "]");
        }

        @Override
        public void onNext(User user)
        {
            UserAuthManager act = mWeakAct.get();

            if(act!=null)
            {
                act.showContentForUser(user);
            }
        }
    }
}
