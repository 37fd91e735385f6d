/*
 * Registers the device's Firebase push token with the backend on the IntentService worker thread.
 * startActionPushTokenRegistration queues an intent. onCreate injects Prefs and the API through
 * the application's component. onHandleIntent sends the registration action to
 * handleActionTokenRegistration. That method sleeps 10 seconds and builds the request fields. It
 * then subscribes to the API call and blocks on a semaphore until the observer releases it.
 * onDestroy cancels a request that is still in flight.
 */
package de.calteto.android.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.iid.FirebaseInstanceId;

import de.calteto.android.RadioDeApplication;
import de.calteto.android.di.components.AppComponent;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.api.model.DevicePushTokenResponse;
import de.calteto.player.di.interfaces.ContainComponent;
import de.calteto.player.util.RxUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PushTokenRegService extends IntentService implements ContainComponent<AppComponent> {

    private static final String TAG = PushTokenRegService.class.getSimpleName();

    /**
     * 10000 ms is a 10-second sleep before the token is read.
     */
    public static final int TOKEN_REGISTRATION_DELAY_MILLIS = 10000;

    private static final String ACTION_TOKEN_REGISTRATION = "de.calteto.android.service.action.token.registration";

    private AppComponent mAppComponent;

    @Inject
    Prefs mPrefs;
    @Inject
    RadioDeApi mApi;

    Subscription mSubTokenReg;
    /**
     * It starts with one permit. Before each request it is drained to zero, so only an observer
     * callback can let the worker thread go on.
     */
    private Semaphore mSema = new Semaphore(1);


    public PushTokenRegService() {
        super(TAG);
    }

    /**
     * Starts this service to perform action <code>handleActionTokenRegistration</code>.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionPushTokenRegistration(Context context) {
        // An explicit intent with the action set. IntentService queues these and handles them one
        // at a time.
        Intent intent = new Intent(context, PushTokenRegService.class);
        intent.setAction(ACTION_TOKEN_REGISTRATION);
        context.startService(intent);
    }

    protected void initDI() {
        RadioDeApplication application = (RadioDeApplication) getApplication();
        mAppComponent = application.getComponent();
        mAppComponent.inject(this);
    }

    @Override
    public AppComponent getComponent() {
        return mAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before any intent is handled, because
        // handleActionTokenRegistration reads mPrefs and mApi.
        initDI();
    }

    @Override
    public void onDestroy() {
        // Cancels the API request if the service is torn down while it is still pending.
        RxUtils.safeUnsubscribe(mSubTokenReg);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one with another action, does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_TOKEN_REGISTRATION.equals(action)) {
                handleActionTokenRegistration();
            }
        }
    }

    private void handleActionTokenRegistration() {
        try {
            Thread.sleep(TOKEN_REGISTRATION_DELAY_MILLIS);
        } catch (InterruptedException e) {
            // If the sleep is interrupted, the exception is logged and registration goes on
            // without the full delay.
            Timber.tag(TAG).e(e, "Encountered exception");
        }

        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            // With no token yet, nothing is sent and this call does no retry.
            if (token != null) {
                HashMap<String, Object> reqFields = new HashMap<>();
                Locale locale = Locale.getDefault();

                String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                reqFields.put("applicationIdentifier", getPackageName());
                reqFields.put("deviceToken", token);

                //The plain token is sent as the hash value as well
                reqFields.put("deviceTokenHash", token);

                // For a de_DE locale, "language" gets the country "DE" and "languageCode" gets
                // "de".
                reqFields.put("language", locale.getCountry());
                reqFields.put("languageCode", locale.getLanguage());
                //Push service
                reqFields.put("pushService", "gcm");

                //Production environment flag
                reqFields.put("production", true);

                //Unique device id
                reqFields.put("deviceId", android_id);

                long accountId = mPrefs.getAccountId();

                // Drops any earlier subscription before mSubTokenReg is replaced.
                RxUtils.safeUnsubscribe(mSubTokenReg);
                // Sets the permits to zero so the acquire after the subscribe blocks. Without
                // this, the permit from construction would let acquire return at once.
                mSema.drainPermits();
                mSubTokenReg = mApi.pushGcmDeviceToken(accountId, reqFields)
                        .subscribe(new Observer<DevicePushTokenResponse>() {
                            @Override
                            public void onCompleted() {
                                //Can be ignored
                            }

                            @Override
                            public void onError(Throwable e) {
                                Crashlytics.logException(e);

                                Answers.getInstance().logCustom(new CustomEvent("Push")
                                        .putCustomAttribute("Token registration", "error")
                                        .putCustomAttribute("Cause", e.getMessage()));

                                // The error path also releases the permit, so a failed request
                                // still lets the worker thread go on.
                                mSema.release();
                            }

                            @Override
                            public void onNext(DevicePushTokenResponse response) {
                                Timber.tag(TAG).d("Push token reg finished");

                                Answers.getInstance().logCustom(new CustomEvent("Push")
                                        .putCustomAttribute("Token registration", "complete"));

                                // A successful response releases the permit that the worker thread
                                // is waiting on.
                                mSema.release();
                            }
                        });

                //Block until the request has finished
                mSema.acquire();
            }
        } catch (Exception e) {
            // Any failure, including an interrupted acquire, is sent to Crashlytics and not
            // rethrown, so the service moves on to the next intent.
            Crashlytics.logException(e);
        }
    }
}
