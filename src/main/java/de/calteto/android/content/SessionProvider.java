/*
 * Wraps the account API (account fetch, activation, registration, password and social logins,
 * deletion, logout, rating, newsletter, password reset and profile image upload) and publishes the
 * current user through a BehaviorSubject. Each public request method subscribes its API call on
 * one single-thread scheduler, so requests run one at a time in the order they were made. Calls
 * that take an observer deliver to it on the Android main thread. A returned user goes through
 * StoreUserAction, which tracks the login, syncs user data and pushes the user into the subject.
 * Logout and delete instead run clearUser, which resets preferences, alarms and cookies, restarts
 * the session and completes the subject.
 */
package de.calteto.android.content;

import android.content.Context;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.account.MyStuffSynchronizer;
import de.calteto.android.account.NewUser;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.Response;
import de.calteto.android.api.model.Result;
import de.calteto.android.api.model.User;
import de.calteto.android.api.rx.actions.ErrorHandlerAction;
import de.calteto.android.api.rx.observers.EmptyObserver;
import de.calteto.android.service.alarm.AlarmScheduler;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;

import java.io.File;
import java.net.CookieStore;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class SessionProvider {

    private static final String TAG = SessionProvider.class.getSimpleName();

    private final Context mContext;
    private final RadioDeApplication mRadioDeApplication;
    private final RadioDeApi mApi;
    private final Prefs mPrefs;
    private final CookieStore mCookieStore;
    private final ErrorHandlerAction mErrorHandlerAction;
    private final Scheduler mSerialScheduler;
    private final MyStuffSynchronizer mMyStuffSynchronizer;
    private final DefaultStationListProvider mDefaultStationListProvider;
    private final AlarmScheduler mAlarmScheduler;
    private final Tracker mTracker;
    /**
     * Replays the most recent stored user to each new subscriber until clearUser completes it.
     */
    private BehaviorSubject<User> mUserSubject;
    /**
     * Exposed only through getResponseObservable; a BehaviorSubject replays its latest response to
     * new subscribers.
     */
    private BehaviorSubject<Response> mResponseSubject;

    public SessionProvider(Context context, RadioDeApplication radioDeApplication, RadioDeApi api,
                           Prefs prefs,
                           CookieStore cookieStore, ErrorHandlerAction errorHandlerAction,
                           MyStuffSynchronizer myStuffSynchronizer, DefaultStationListProvider defaultStationListProvider,
                           AlarmScheduler alarmScheduler, Tracker tracker) {
        this.mContext = context;
        this.mRadioDeApplication = radioDeApplication;
        this.mApi = api;
        this.mPrefs = prefs;
        this.mCookieStore = cookieStore;
        this.mErrorHandlerAction = errorHandlerAction;
        // One core thread with an unbounded queue: API calls wait in line and run strictly one
        // after another, never in parallel.
        this.mSerialScheduler = Schedulers.from(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
        this.mMyStuffSynchronizer = myStuffSynchronizer;
        this.mDefaultStationListProvider = defaultStationListProvider;
        this.mAlarmScheduler = alarmScheduler;
        this.mTracker = tracker;
        initUserSubject();
    }

    /**
     * Both subjects start without a value, so subscribers receive nothing until a first user or
     * response is emitted.
     */
    private void initUserSubject() {
        mUserSubject = BehaviorSubject.create();
        mUserSubject.onBackpressureDrop();
        mResponseSubject = BehaviorSubject.create();
        mResponseSubject.onBackpressureDrop();
    }

    public Observable<User> getUserObservable() {
        //noinspection ConstantConditions
        if (mUserSubject == null) {
            initUserSubject();
        }
        return mUserSubject;
    }

    public Observable<Response> getResponseObservable() {
        return mResponseSubject;
    }

    /**
     * The user is stored and published before the caller's observer sees it on the main thread,
     * and failures pass through the shared error handler first.
     */
    public Subscription getAccount(Observer<User> accountObserver) {
        return mApi.getAccount()
                .doOnNext(new StoreUserAction())
                .subscribeOn(mSerialScheduler)
                .doOnError(mErrorHandlerAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountObserver);
    }

    /**
     * Neither the user store nor the error handler is applied, so the response or error goes
     * straight to the observer.
     */
    public Subscription activateUserAccount(String activateToken, Observer<Response> responseObserver) {
        return mApi.activateUserAccount(activateToken)
                .subscribeOn(mSerialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public Subscription register(final NewUser newUser, Observer<User> observer) {
        // The two true flags are fixed arguments to the register endpoint; only email, password,
        // login and the newsletter choice come from newUser.
        return mApi.register(newUser.getEmail(), newUser.getPassword(), newUser.getLogin(), true, true, newUser.getNewsletter())
                .subscribeOn(mSerialScheduler)
                .doOnNext(new StoreUserAction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public Subscription login(String username, String password, Observer<User> userObserver) {
        return mApi.login(username, password)
                .subscribeOn(mSerialScheduler)
                .doOnNext(new StoreUserAction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver);
    }

    public Subscription loginWithFaceBook(String facebookAccessToken, Observer<User> userObserver) {
        // The client code sent along with the access token is read from a string resource.
        return mApi.loginWithFacebook(facebookAccessToken, mContext.getString(R.string.facebook_login_client_code))
                .subscribeOn(mSerialScheduler)
                .doOnNext(new StoreUserAction())
                .doOnError(mErrorHandlerAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver);
    }

    public Subscription loginWithGooglePlus(String googlePlusOneTimeCode, Observer<User> userObserver) {
        // The fixed platform string "android" is sent together with the one-time code.
        return mApi.loginWithGooglePlus(googlePlusOneTimeCode, "android")
                .subscribeOn(mSerialScheduler)
                .doOnNext(new StoreUserAction())
                .doOnError(mErrorHandlerAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver);
    }

    public Subscription delete(Observer<User> userObserver) {
        // A returned user is first stored and published, then cleared, so user subscribers see it
        // just before the subject completes; an error also clears the user.
        return mApi.delete()
                .doOnNext(new StoreUserAction()) //todo make sure to clear user
                .subscribeOn(mSerialScheduler)
                .doOnNext(new ClearUserAction<User>())
                .doOnError(new ClearUserAction<Throwable>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver);
    }

    public Subscription logout(final Observer<User> userObserver) {
        // Whether the server call succeeds or fails, the local session is cleared before the
        // observer is notified.
        return mApi.logout()
                .subscribeOn(mSerialScheduler)
                .doOnNext(new ClearUserAction<User>())
                .doOnError(new ClearUserAction<Throwable>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userObserver);
    }

    public void sendRateThisAppResult(String rateThisAppResult) {
        // Fire and forget: no caller observer and no returned subscription; a failure is only
        // recorded as debug info with its message.
        mApi.rateThisApp(rateThisAppResult)
                .subscribeOn(mSerialScheduler)
                .doOnNext(new Action1<Response>() {
                    @Override
                    public void call(Response result) {
                        // The result is not evaluated
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        HockeyAppHandler.appendToMoreDebugInfo(TAG, "onError() " + throwable.getMessage());
                    }
                })
                .subscribe();
    }


    public void subscribeToNewsletter(boolean subscribeToNewsletter, boolean isWeekly) {
        // After a successful change, RetrieveUserAction fetches the account again so the refreshed
        // user is stored and published; the response itself goes to an EmptyObserver.
        mApi.subscribeToNewsletter(subscribeToNewsletter, isWeekly)
                .subscribeOn(mSerialScheduler)
                .doOnNext(new RetrieveUserAction<>())
                .doOnError(mErrorHandlerAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Response>());
    }

    public Subscription forgotPassword(String email, Observer<Result> resultObserver) {
        // The result or error goes straight to the observer without the shared error handler.
        return mApi.resetPassword(email)
                .subscribeOn(mSerialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    public Subscription uploadImage(File imageFile, Observer<User> userObserver) {
        // The file is always sent as image/jpeg. Because doOnError and StoreUserAction come after
        // observeOn, both run on the main thread.
        return mApi.postImageProfile(new TypedFile("image/jpeg", imageFile))
                .subscribeOn(mSerialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(mErrorHandlerAction)
                .doOnNext(new StoreUserAction())
                .subscribe(userObserver);
    }

    public void clearUser() {
        mPrefs.setProceededUser(-1);
        mPrefs.clearLastSelectedTab();
        mAlarmScheduler.clearPendingAlarms();
        // This should remove all cookies (e.g. session information)
        mCookieStore.removeAll();
        // Re-initiate the connections
        mRadioDeApplication.initializeUserSession();
        // Activation flags are reset to false and the first-time credentials to empty strings.
        mPrefs.storeIsAccountActivated(false);
        mPrefs.storeIsUserApprovedAccountActivated(false);
        mPrefs.storeUserNameAndPasswordFirstTime("", "");
        // Completing the subject ends every current user subscription; later subscribers get only
        // the completion.
        mUserSubject.onCompleted();
    }

    /**
     * Generic so the same clearing can hang on doOnNext with a value or on doOnError with a
     * Throwable; the argument is ignored.
     */
    private class ClearUserAction<T> implements Action1<T> {
        @Override
        public void call(T t) {
            clearUser();
        }
    }

    /**
     * Ignores its argument and starts a separate account fetch whose user goes through
     * StoreUserAction; that inner subscription is not kept.
     */
    private class RetrieveUserAction<T> implements Action1<T> {

        @Override
        public void call(T result) {
            mApi.getAccount()
                    .subscribe(new StoreUserAction());
        }
    }

    /**
     * Applied whenever the API returns a user, in a fixed order: tracking, tab reset, data sync,
     * then publishing.
     */
    private class StoreUserAction implements Action1<User> {

        @Override
        public void call(User user) {
            // Only non-anonymous users count as a login for tracking.
            if (!user.getUserType().isAnonymous()) {
                mTracker.trackUserLogin();
            }

            // Clear the last selected tab unless this is the first use
            if (!mPrefs.isFirstTimeUse()) {
                mPrefs.clearLastSelectedTab();
            }

            // Sync is started before the user is published, so subscribers are notified after it
            // has been kicked off.
            mMyStuffSynchronizer.synchronizeUserData();

            // Publishing last makes this user the value replayed to every new subscriber.
            mUserSubject.onNext(user);
        }

    }
}
