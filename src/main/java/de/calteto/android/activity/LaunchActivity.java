/*
 * Launch and onboarding screen that waits for the signed-in user and then either shows the
 * connect, login or confirmation screens or moves on to the main activity. onCreate sets up the
 * Facebook and Google worker fragments, and subscribe then wires the migration progress dialog,
 * the login status listeners and an account fetch. A fetched account reopens the session's user
 * stream, and each user item is routed through showContentForUser. Login, sign-up and
 * password-reset requests go to SessionProvider with observers that hide the progress indicator
 * and report failures on the bus. Navigation is delegated to LauncherActivityController, and
 * onDestroy cancels the five subscription fields.
 */
package de.calteto.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Bus;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.account.LoginRequestState;
import de.calteto.android.account.LoginRequestStatusListener;
import de.calteto.android.account.NewUser;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.Result;
import de.calteto.android.api.model.ServerError;
import de.calteto.android.api.model.User;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.fragment.BaseOnboardingFragment;
import de.calteto.android.fragment.ErrorConnectFragment;
import de.calteto.android.fragment.FacebookLoginFragment;
import de.calteto.android.fragment.GooglePlusSigninFragment;
import de.calteto.android.migration.Migrator;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.util.DeviceUtils;
import de.calteto.android.util.MenuUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.functions.Action1;

public class LaunchActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        LoginRequestStatusListener, BaseOnboardingFragment.FragmentContainer {

    private static final long PROGRESS_BAR_RETRY_TO_FETCH_ACCOUNT_INTERVAL = 1500;

    private static final String TAG = LaunchActivity.class.getSimpleName();

    // Minimal splash screen duration
    private static final int SPLASH_SCREEN_DURATION_MS = 1000;
    /**
     * Created by showErrorConnectFragment and kept so a later call can update its message through
     * a delayed Runnable.
     */
    ErrorConnectFragment errorConnectFragment;
    private String errorMsg;
    /**
     * Starts true and is only ever set to false, for error code 4, so after that it stays false
     * for later calls with other codes.
     */
    private boolean isNoInternet = true;

    /**
     * Returning null gives this screen no parent for Up navigation.
     */
    @Override
    @Nullable
    public Intent getParentActivityIntent() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Inject
    SessionProvider mSessionProvider;

    @Inject
    Bus mBus;

    @Inject
    LauncherActivityController mDisplayController;

    @Inject
    Migrator mMigrator;

    @Inject
    Prefs mPrefs;

    /**
     * Progress bar, which is shown during fetching of the {@link User} data
     */
    private View mProgressIndicator;

    private FacebookLoginFragment mFacebookLoginFragment;
    private GooglePlusSigninFragment mGooglePlusLoginWorkerFragment;

    private Subscription mRequestSubscription;
    private Subscription mGetAccountSubscription;
    private Subscription mUserSubscription;

    /**
     * Read from the FORCE_SHOW_SIGNUP_CONNECT extra. It removes the splash delay and makes
     * anonymous users see the connect screen even if they proceeded before.
     */
    private boolean mForceShowConnectFragment;

    private Subscription mActivateAccountSubscription;
    private Subscription mMigrationStateSubscription;
    /**
     * Stays -1 until showContentForUser sees an anonymous user. continueWithAnonymous only acts
     * once ApiConst.isValidId accepts the stored id.
     */
    private long mAnonymousUserId = -1;
    private ProgressDialog mMigrationProgressDialog;
    /**
     * Created while the activity is constructed on the UI thread, so Runnables posted here run on
     * that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * CLEAR_TASK together with NEW_TASK starts a fresh task that holds only this activity, and
     * NEW_TASK also lets a non-activity Context start it.
     */
    public static void show(Context context) {
        final Intent intent = new Intent(context, LaunchActivity.class);
        intent.setFlags(0
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_launch);

        initToolBar();

        // Phones are locked to portrait, while tablets keep the default orientation.
        if (!DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        bindViews();

        mForceShowConnectFragment = getIntent().getBooleanExtra("FORCE_SHOW_SIGNUP_CONNECT", false);

        // Order matters: both worker fragments must exist before subscribe, which reads the
        // Facebook fragment's status and registers listeners on both. The force extra must also be
        // read first, because subscribe uses it for the splash delay.
        initializeFacebookLoginWorkerFragment();

        initializeGooglePlusLoginWorkerFragment();

        subscribe();
        // initToolBar sets up the toolbar, but it is hidden on this screen.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    private void bindViews() {
        mProgressIndicator = findViewById(R.id.container_inProgressIndicator);
    }

    private void subscribe() {
        // bindActivity ties delivery of migration states to this activity.
        mMigrationStateSubscription = AppObservable.bindActivity(this, mMigrator.getMigrationState())
                .subscribe(new Action1<Migrator.State>() {
                    @Override
                    public void call(Migrator.State state) {
                        // IN_PROGRESS opens a non-cancelable indeterminate dialog when none is
                        // showing, and a state other than IN_PROGRESS cancels a dialog that is
                        // showing.
                        if (state == Migrator.State.IN_PROGRESS && (mMigrationProgressDialog == null || !mMigrationProgressDialog.isShowing())) {
                            mMigrationProgressDialog = ProgressDialog.show(LaunchActivity.this, null,
                                    getString(R.string.rde_msg_info_loading), true, false);
                        } else if (mMigrationProgressDialog != null && mMigrationProgressDialog.isShowing()) {
                            mMigrationProgressDialog.cancel();
                        }
                    }
                });

        // Syncs the progress indicator with the Facebook fragment's current status before
        // listening for further changes.
        handleLoginRequestState(mFacebookLoginFragment.getStatus());
        mFacebookLoginFragment.setLoginRequestStatusListener(this);
        mGooglePlusLoginWorkerFragment.setLoginRequestStatusListener(this);

        // Example: without the force flag, each user item arrives 1000 ms late, which gives the
        // splash its minimum time; with the flag the delay is 0 ms.
        mUserSubscription = AppObservable.bindActivity(this, mSessionProvider.getUserObservable()
                .delay(mForceShowConnectFragment ? 0 : SPLASH_SCREEN_DURATION_MS, TimeUnit.MILLISECONDS))
                .subscribe(new OnUserChangeAction(this));

        // fetchAccount cancels the user subscription just made, and UserAccountObserver opens it
        // again once the account arrives.
        fetchAccount();
    }

    @Override
    protected void onDestroy() {
        // Clearing the listeners stops the worker fragments from calling back into this destroyed
        // instance.
        unsubscribe();
        if (mFacebookLoginFragment != null) {
            mFacebookLoginFragment.clearLoginRequestStatusListener();
        }
        if (mGooglePlusLoginWorkerFragment != null) {
            mGooglePlusLoginWorkerFragment.clearLoginRequestStatusListener();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void fetchAccount() {
        // Cancels any earlier fetch and the user stream, so at most one of each is live;
        // UserAccountObserver.onNext reopens the user stream.
        RxUtils.safeUnsubscribe(mGetAccountSubscription);
        RxUtils.safeUnsubscribe(mUserSubscription);

        mGetAccountSubscription = mSessionProvider.getAccount(new UserAccountObserver(this));
    }

    private void unsubscribe() {
        RxUtils.safeUnsubscribe(mUserSubscription);
        RxUtils.safeUnsubscribe(mGetAccountSubscription);
        RxUtils.safeUnsubscribe(mMigrationStateSubscription);
        RxUtils.safeUnsubscribe(mRequestSubscription);
        RxUtils.safeUnsubscribe(mActivateAccountSubscription);

        // Nulling the fields lets a later subscribe or fetchAccount start from an empty state.
        mUserSubscription = null;
        mGetAccountSubscription = null;
        mMigrationStateSubscription = null;
        mRequestSubscription = null;
        mActivateAccountSubscription = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 64206 go to the Facebook worker fragment and 6951 or 6952 to
        // the Google fragment. Any other code is handled only by super.
        if (requestCode == 64206) {
            mFacebookLoginFragment.onActivityResult(requestCode, resultCode, data);    // This will pass the Facebook callback to our own FacebookLoginFragment.
        } else if (requestCode == 6951
                || requestCode == 6952) {
            mGooglePlusLoginWorkerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false keeps the inflated menu from being displayed.
        getMenuInflater().inflate(R.menu.menu_global_withoutsearch, menu);
        // hide in actionbar
        return false;
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The framework's action_bar_container id is resolved by name at runtime because it is not
        // part of the public android.R.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up pops one fragment off the back stack instead of leaving the activity.
                getSupportFragmentManager().popBackStack();
                break;
            }
            default: {
                // MenuUtils gets the first try, and super handles the item only if MenuUtils
                // returns false.
                handled = MenuUtils.onOptionsItemSelected(this, item, mTracker) || super.onOptionsItemSelected(item);
                break;
            }
        }

        return handled;
    }

    @Override
    public void connectWithFacebook() {
        // Facebook login starts only after the user confirms the terms dialog, and cancelling the
        // dialog does nothing.
        showConditionsDialog(getString(R.string.rde_btn_signup_facebook), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTracker.trackButton(ButtonEvent.CONFIRM_FACEBOOK);
                // start login process
                mFacebookLoginFragment.loginWithFacebook();
            }
        });
    }

    @Override
    public void connectWithGooglePlus() {
        // Google sign-in first needs GET_ACCOUNTS, and the terms dialog and sign-in follow in
        // onRequestPermissionsResult.
        requestGetAccountPermission();
    }

    @Override
    public void continueWithAnonymous() {
        // Marks this anonymous id as proceeded, so showContentForUser skips the connect screen for
        // it on later launches.
        if (ApiConst.isValidId(mAnonymousUserId)) {
            mPrefs.setProceededUser(mAnonymousUserId);
            mDisplayController.showMainActivity();
        }
    }

    @Override
    public void login(String username, String password) {
        setProgressIndicatorVisible(true);
        // Uses the non-sign-up observer, so a successful login triggers fetchAccount to reload the
        // user.
        mSessionProvider.login(username, password, new AuthChangeRequestObserver(this));
    }

    public void login() {
        login(mPrefs.getUserName(), mPrefs.getPassword());
        // Finishes this activity 10 seconds after the request whatever its outcome, using a
        // Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10000);
    }

    @Override
    public void retrieveForgottenPassword(String email) {
        setProgressIndicatorVisible(true);
        // PasswordResetRequestObserver reports the outcome as a toast or as an error on the bus.
        mSessionProvider.forgotPassword(email, new PasswordResetRequestObserver());
    }

    @Override
    public void showConfirmationEmailFragment() {
        mDisplayController.showConfirmationEmailFragment();
    }

    @Override
    public void showActionBar(boolean makeVisible, String title) {
    }

    @Override
    public void showSignupFragment() {
        mDisplayController.showSignupFragment();
    }

    @Override
    public void showLoginFragment() {
        mDisplayController.showLoginFragment();
    }

    @Override
    public void showForgotPasswordFragment() {
        mDisplayController.showForgotPasswordFragment();
    }

    @Override
    public void signup(NewUser newUser) {
        // The credentials are stored before the request is sent, so they are kept even if
        // registration fails.
        mPrefs.storeUserNameAndPasswordFirstTime(newUser.getLogin(), newUser.getPassword());
        setProgressIndicatorVisible(true);
        // The sign-up flag makes a successful request show the confirmation-email screen instead
        // of fetching the account.
        mSessionProvider.register(newUser, new AuthChangeRequestObserver(true, this));
    }

    @Override
    public void onLoginRequestStatusChanged(LoginRequestState loginRequestState) {
        handleLoginRequestState(loginRequestState);
    }

    private void handleLoginRequestState(LoginRequestState loginRequestState) {
        // The indicator is visible only for InProgress, and every other state hides it.
        setProgressIndicatorVisible(loginRequestState == LoginRequestState.InProgress);

        if (loginRequestState == LoginRequestState.Error) {
            // The throwable always comes from the Facebook fragment, even when the Google fragment
            // reported the error.
            reportAuthorizationError(mFacebookLoginFragment.getLastThrowable());
        }
    }

    private void reportAuthorizationError(Throwable throwable) {
        // A null throwable posts nothing.
        if (throwable != null) {
            mBus.post(ErrorEvent.makeAccountError(this, throwable));
        }
    }

    private static final String FACEBOOK_LOGIN_FRAGMENT_TAG = FacebookLoginFragment.class.getName();

    private void initializeFacebookLoginWorkerFragment() {
        // Reuses a fragment already registered under this tag, for example after recreation, so a
        // second headless worker is not added.
        mFacebookLoginFragment = (FacebookLoginFragment) getSupportFragmentManager().findFragmentByTag(FACEBOOK_LOGIN_FRAGMENT_TAG);
        if (mFacebookLoginFragment == null) {
            mFacebookLoginFragment = FacebookLoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(mFacebookLoginFragment, FACEBOOK_LOGIN_FRAGMENT_TAG).commit();
        }
    }

    private void initializeGooglePlusLoginWorkerFragment() {
        mGooglePlusLoginWorkerFragment = GooglePlusSigninFragment.getGooglePlusSigninFragment(this);
    }

    private void showContentForUser(User user) {
        // Launches from a browsable intent (a login link) skip the user-type check and open the
        // login screen.
        if (triggeredFromLoginLink()) {
            mDisplayController.showLoginFragmentFromLink();
        } else {
            // Anonymous types record the id, start migration and choose between the connect screen
            // and main. FACEBOOK, GOOGLEPLUS and REGULAR store the name and image and go straight
            // to main. Any type not listed does nothing.
            switch (user.getUserType()) {
                case ANONYMOUS_FTU: // FALL-TROUGH
                case ANONYMOUS_RU: {
                    // Anonymous user. Check if he should be shown connect screen again.
                    mAnonymousUserId = user.getId();

                    mMigrator.startMigration();

                    final boolean hasUserProceeded = mPrefs.hasUserProceeded(mAnonymousUserId);

                    // Example: with the flag false and an id that never proceeded, connect is
                    // shown; with the flag false and a proceeded id, main is shown; with the flag
                    // true, connect is always shown.
                    if (mForceShowConnectFragment || !hasUserProceeded) {
                        clearBakcStack();
                        mDisplayController.showConnectFragment();
                    } else {
                        // looks like user has proceeded as anonymous with this id before
                        proceedToMainActivity();
                    }
                }
                break;
                case FACEBOOK: // FALL-TROUGH
                case GOOGLEPLUS: // FALL-TROUGH
                case REGULAR: {
                    mPrefs.storeNameAndImage(user);
                    // regular user
                    // show main
                    proceedToMainActivity();
                }
                break;
            }
        }
    }

    /**
     * @return true if LaunchActivity was opened with an intent carrying {@link Intent#CATEGORY_BROWSABLE},
     * false otherwise.
     */
    private boolean triggeredFromLoginLink() {
        final Intent intent = getIntent();
        final Set<String> categoriesSet = intent.getCategories();
        // getCategories is null when the intent has no categories, which counts as not launched
        // from a link.
        return categoriesSet != null && categoriesSet.contains(Intent.CATEGORY_BROWSABLE);
    }

    /**
     * Posting through the view queues the switch on the UI thread instead of running it inside the
     * current callback.
     */
    private void proceedToMainActivity() {
        // Post display for main activity on ui thread
        mProgressIndicator.post(new Runnable() {
            @Override
            public void run() {
                mDisplayController.showMainActivity();
            }
        });
    }

    private void setProgressIndicatorVisible(boolean show) {
        // The indicator is null until bindViews has run, and in that case the call is ignored.
        if (mProgressIndicator != null) {
            mProgressIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showConditionsDialog(String titleText, DialogInterface.OnClickListener onOkListener) {
        final View dialogView = getLayoutInflater().inflate(R.layout.view_terms_conditions_dialog, null);
        final TextView privacyTextView = (TextView) dialogView.findViewById(R.id.textView_privacyPolicy);
        final TextView termsTextView = (TextView) dialogView.findViewById(R.id.textView_signupTerms);

        // Both link URLs are built by formatting web_baseUrl into the privacy and terms URL
        // strings.
        ViewUtils.setClickableHtmlText(privacyTextView, getString(R.string.privacy_url, getString(R.string.web_baseUrl)), getString(R.string.rde_text_signup_privacy));

        ViewUtils.setClickableHtmlText(termsTextView, getString(R.string.terms_and_conditions_url, getString(R.string.web_baseUrl)), getString(R.string.rde_text_signup_terms));

        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(titleText)
                .setView(dialogView)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //do nothing
                    }
                }).setPositiveButton(android.R.string.ok, onOkListener)
                .create();

        // A finishing activity never shows the dialog.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back pops fragments first and only leaves the activity when the back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs subscribe again, which re-reads the login status and refetches the account.
     */
    @Override
    public void onResumeProc() {
        subscribe();
    }

    public void showErrorConnectFragment(final short errorCode) {
        // The generic message is used unless code 2 or 4 selects a specific one. Example: code 4
        // gives the server message and sets isNoInternet to false.
        errorMsg = getResources().getString(R.string.rde_msg_error_generic);
        switch (errorCode) {
            case 2: // no internet connection
                errorMsg = getResources().getString(R.string.rde_msg_error_no_internet_onboarding);
                break;
            case 4: // server not reachable
                errorMsg = getResources().getString(R.string.rde_msg_error_no_server_onboarding);
                isNoInternet = false;
                break;
        }
        try {
            final FragmentManager fm = getSupportFragmentManager();
            final Class<ErrorConnectFragment> fragmentClass = ErrorConnectFragment.class;
            Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
            // A new fragment is created with the message. An existing one is updated 1500 ms later
            // through the stored errorConnectFragment reference, and that update is skipped if the
            // reference is null.
            if (fragment == null) {
                errorConnectFragment = ErrorConnectFragment.newInstance(errorMsg, isNoInternet);
                fragment = errorConnectFragment;
            } else { // msg change update
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (errorConnectFragment != null) {
                            errorConnectFragment.showErrorMsg(errorMsg, isNoInternet);
                        }
                    }
                }, 1500);
            }
            // The fragment is swapped in only when it is not already visible, and the container
            // background is then set to white. commitAllowingStateLoss lets the swap run even
            // after the instance state has been saved.
            if (!fragment.isVisible()) {
                fm.beginTransaction()
                        .replace(R.id.container_fragment, errorConnectFragment, fragmentClass.getName())
                        .commitAllowingStateLoss();
                findViewById(R.id.container_fragment).setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            // Any failure while changing fragments is only logged.
            Log.e(TAG, "Problem changing fragments", e);
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult for the GET_ACCOUNTS request.
     */
    public static final int REQUEST_CODE_GET_ACCOUNTS_PERMISSIONS = 6;
    private static final String[] PERMISSIONS_EXTERNAL_GET_ACCOUNTS = {
            "android.permission.GET_ACCOUNTS"
    };

    public void requestGetAccountPermission() {
        ActivityCompat.requestPermissions(this, PERMISSIONS_EXTERNAL_GET_ACCOUNTS,
                REQUEST_CODE_GET_ACCOUNTS_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_GET_ACCOUNTS_PERMISSIONS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: the terms dialog is shown, and OK starts Google sign-in.
                    showConditionsDialog(getString(R.string.rde_btn_signup_googlePlus), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mTracker.trackButton(ButtonEvent.CONFIRM_GOOGLE_PLUS);
                            // start login process
                            mGooglePlusLoginWorkerFragment.signIn();
                        }
                    });

                } else {
                    // Denied or cancelled: the Google fragment's progress dialog is hidden.
                    mGooglePlusLoginWorkerFragment.hideProgressDialog();
                }
        }
    }

    /**
     * Holds the activity weakly so a pending delayed user item does not keep a destroyed activity
     * alive. Items that arrive after it is collected are dropped.
     */
    private static class OnUserChangeAction implements Action1<User> {

        WeakReference<LaunchActivity> mWeakAct;

        public OnUserChangeAction(LaunchActivity act) {
            mWeakAct = new WeakReference<>(act);
        }

        @Override
        public void call(User user) {
            LaunchActivity act = mWeakAct.get();
            if (act != null) {
                act.showContentForUser(user);
            }
        }
    }

    /**
     * Receives the result of getAccount and reopens the user stream. Errors are only logged and
     * leave the user stream closed.
     */
    private static class UserAccountObserver implements Observer<User> {

        WeakReference<LaunchActivity> mWeakAct;

        public UserAccountObserver(LaunchActivity act) {
            mWeakAct = new WeakReference<>(act);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "getAccount() - Error getting account: " + e);
        }

        @Override
        public void onNext(User user) {
            LaunchActivity act = mWeakAct.get();
            if (act != null) {
                // Stores the account's name and image, then reopens the user stream that
                // fetchAccount cancelled, using the same splash delay rule as subscribe.
                act.mPrefs.storeNameAndImage(user);
                act.mUserSubscription = AppObservable.bindActivity(act, act.mSessionProvider.getUserObservable()
                        .delay(act.mForceShowConnectFragment ? 0 : SPLASH_SCREEN_DURATION_MS, TimeUnit.MILLISECONDS))
                        .subscribe(new OnUserChangeAction(act));
            }
        }
    }

    /**
     * Observer for login and registration, in which signUpRequest selects what success does. The
     * activity is held weakly, so calls after it is collected do nothing.
     */
    private static class AuthChangeRequestObserver implements Observer<User> {

        WeakReference<LaunchActivity> mWeakAct;

        private boolean signUpRequest;

        public AuthChangeRequestObserver(boolean signUpRequest, LaunchActivity act) {
            mWeakAct = new WeakReference<>(act);
            this.signUpRequest = signUpRequest;
        }

        public AuthChangeRequestObserver(LaunchActivity act) {
            this(false, act);
        }

        /**
         * Completion and error both hide the indicator, but only onError reports a problem.
         */
        @Override
        public void onCompleted() {
            LaunchActivity act = mWeakAct.get();
            if (act != null) {
                act.setProgressIndicatorVisible(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            LaunchActivity act = mWeakAct.get();
            if (act != null) {
                act.setProgressIndicatorVisible(false);
                act.reportAuthorizationError(e);
            }

        }

        @Override
        public void onNext(User user) {
            LaunchActivity act = mWeakAct.get();
            if (act != null) {
                if (signUpRequest) {
                    // Cancelling the user stream keeps showContentForUser from navigating away
                    // while the confirmation screen is shown.
                    RxUtils.safeUnsubscribe(act.mUserSubscription);
                    act.showConfirmationEmailFragment();
                } else {
                    // Fetch user data
                    act.fetchAccount();
                }
                // Name and image are stored for both login and sign-up, after navigation has been
                // triggered.
                act.mPrefs.storeNameAndImage(user);
            }
        }
    }

    /**
     * Non-static inner class, so it calls the activity's methods directly instead of through a
     * weak reference.
     */
    private class PasswordResetRequestObserver implements Observer<Result> {

        @Override
        public void onCompleted() {
            setProgressIndicatorVisible(false);
        }

        @Override
        public void onError(Throwable e) {
            setProgressIndicatorVisible(false);

            // Only ServerError failures are reported, and other throwables just hide the
            // indicator.
            if (e instanceof ServerError) {
                final ServerError error = (ServerError) e;
                reportAuthorizationError(error);

            }
        }

        @Override
        public void onNext(Result result) {
            // Example: isSuccess false with error code 3 posts a ServerError, but isSuccess false
            // with error code 0 still shows the success toast.
            if (!result.isSuccess() && result.getErrorCode() > 0) {
                reportAuthorizationError(new ServerError(result.getErrorCode(), result.getErrorMessage()));
            } else {
                Toast.makeText(getApplicationContext(), R.string.rde_msg_success_passwordSent, Toast.LENGTH_LONG).show();
            }
        }
    }
}
