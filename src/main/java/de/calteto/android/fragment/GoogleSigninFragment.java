/*
 * Drives Google sign-in from a headless, retained fragment and turns the resulting ID token into
 * an app login through the injected SessionProvider. A call to signIn() either launches the Google
 * sign-in activity on a connected GoogleApiClient or, when not connected, replays the resolution
 * kept from the last connection failure. The sign-in result comes back through onActivityResult to
 * handleSignInResult, which stores the ID token and runs handleOnConnection. That method emits the
 * token from getOneTimeCode on an IO thread and passes it to loginWithGoogle on the main thread.
 * The field mSignInProgress, saved across recreation, decides whether connection callbacks carry
 * the flow on, and error handlers such as showDialog and LoginWithGoogleObserver.onError reset it
 * and report Initialized to the listener.
 */
package de.calteto.android.fragment;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.UserRecoverableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import de.calteto.android.R;
import de.calteto.android.account.LoginRequestState;
import de.calteto.android.account.LoginRequestStatusListener;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.di.android.InjectingFragment;
import de.calteto.player.api.model.User;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.error.ErrorEvent;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GoogleSigninFragment extends InjectingFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final int DIALOG_PLAY_SERVICES_ERROR = 0;
    /**
     * Request codes: only RC_SIGN_IN is acted on in this fragment's onActivityResult;
     * RC_GOOGLE_PLUS_SIGN_IN is started through the activity's startIntentSenderForResult, so its
     * result reaches the activity rather than this fragment.
     */
    public static final int RC_GOOGLE_PLUS_AUTH_CODE = 6952;
    public static final int RC_GOOGLE_PLUS_SIGN_IN = 6951;
    private static final int RC_SIGN_IN = 9001;
    /**
     * Bundle key under which onSaveInstanceState stores mSignInProgress and onCreate reads it
     * back.
     */
    private static final String SAVED_PROGRESS = "sign_in_progress";
    /**
     * Values of mSignInProgress: DEFAULT is idle, SIGN_IN means the user asked to sign in so
     * connection callbacks should carry on, IN_PROGRESS means a resolution intent has been
     * launched and further connection failures are ignored.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_IN_PROGRESS = 2;
    private static final int STATE_SIGN_IN = 1;
    private static final String TAG = "GoogleSigninFragment";
    /**
     * Tag under which getGoogleSigninFragment adds and finds this fragment in the activity's
     * FragmentManager.
     */
    private static final String TAG_PLUS_CLIENT = "plusClientFragment";

    /**
     * Filled in onActivityCreated by getComponent().inject, so it is null in any callback that
     * runs earlier.
     */
    @Inject
    SessionProvider mSessionProvider;

    @Inject
    ErrorNotifier errorNotifier;

    /**
     * Resolution from the last onConnectionFailed; when null, resolveSignInError falls back to the
     * Play services error dialog.
     */
    private PendingIntent mSignInIntent;

    /**
     * Error code from the last onConnectionFailed, passed to the Play services error dialogs.
     */
    private int mSignInError;

    private int mSignInProgress;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Receives the InProgress and Initialized states; while null, status changes are simply not
     * reported.
     */
    private LoginRequestStatusListener mLoginRequestStatusListener;

    /**
     * ID token from the last successful sign-in; null or empty makes getOneTimeCode complete
     * without emitting.
     */
    private String mToken;

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Timber.tag(TAG).i("onConnectionFailed: ConnectionResult.getErrorCode() = %s", Integer.valueOf(result.getErrorCode()));
        // Error code 16: the requested API is not available on this device
        if (result.getErrorCode() == 16) {
            this.errorNotifier.notify(ErrorEvent.makeGenericError(getActivity()));
            hideProgressDialog();
        } else if (this.mSignInProgress != STATE_IN_PROGRESS) {
            this.mSignInIntent = result.getResolution();
            this.mSignInError = result.getErrorCode();
            if (this.mSignInProgress == STATE_SIGN_IN) {
                resolveSignInError();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getComponent().inject(this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects straight away; mSignInProgress is left as it is, so a pending sign-in
        // continues in onConnected.
        this.mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Timber.tag(TAG).i("onConnected()!!!");
        // Only a requested sign-in proceeds; the state is reset first so a later reconnect does
        // not start a second login.
        if (this.mSignInProgress == STATE_SIGN_IN) {
            this.mSignInProgress = STATE_DEFAULT;
            handleOnConnection();
        }
    }

    /**
     * Resets the state, then reads the stored token via getOneTimeCode on the IO scheduler and
     * handles the outcome on the main thread; a token goes to loginWithGoogle with a
     * LoginWithGoogleObserver, while an absent token just completes and only logs.
     */
    public void handleOnConnection() {
        this.mSignInProgress = STATE_DEFAULT;
        getOneTimeCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
                Timber.tag(TAG).v("onCompleted() called");
            }

            @Override
            public void onError(Throwable e) {
                // Each error branch reports the error and returns to STATE_DEFAULT with
                // Initialized sent to the listener, except the user-recoverable one, which hands
                // control to the recovery activity.
                if (e instanceof GooglePlayServicesNotAvailableException) {
                    errorNotifier.notify(ErrorEvent.makeGenericError(getActivity()));
                    mSignInProgress = STATE_DEFAULT;
                    hideProgressDialog();
                } else if (e instanceof UserRecoverableException) {
                    UserRecoverableException recoverableException = (UserRecoverableException) e;
                    // The recovery intent's result returns under RC_GOOGLE_PLUS_AUTH_CODE.
                    startActivityForResult(recoverableException.getIntent(), RC_GOOGLE_PLUS_AUTH_CODE);
                    GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), mSignInError, RC_GOOGLE_PLUS_AUTH_CODE, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Timber.tag(TAG).e("Google Play services resolution cancelled");
                            mSignInProgress = STATE_DEFAULT;
                            hideProgressDialog();
                        }
                    });
                } else if (e instanceof IOException) {
                    // I/O failures are reported as API errors tagged with this fragment's TAG,
                    // unlike the generic error used for the other cases.
                    errorNotifier.notify(ErrorEvent.makeApiError(getActivity(), e, TAG));
                    mSignInProgress = STATE_DEFAULT;
                    hideProgressDialog();
                } else {
                    Timber.tag(TAG).e(e, "Non-user recoverable exception thrown when retrieving G+ one time code");
                    errorNotifier.notify(ErrorEvent.makeGenericError(getActivity()));
                    mSignInProgress = STATE_DEFAULT;
                    hideProgressDialog();
                }
            }

            @Override
            public void onNext(String oneTimeCode) {
                Timber.tag(TAG).i("Got one time code");
                mSessionProvider.loginWithGoogle(oneTimeCode, new LoginWithGoogleObserver(oneTimeCode));
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Timber.tag(TAG).i("onActivityResult() requestCode: %d resultCode: %d", Integer.valueOf(i), Integer.valueOf(i2));
        super.onActivityResult(i, i2, intent);
        Timber.tag(TAG).i("handleOnActivityResult() requestCode: " + i + " resultCode: " + i2);
        // Only the Google sign-in activity's result is handled here; the SDK reads the success
        // flag and account from the returned intent.
        if (i == RC_SIGN_IN) {
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(intent));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(SAVED_PROGRESS, this.mSignInProgress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects only when connected, then unregisters both callbacks so the client no longer
        // calls into a destroyed fragment.
        if (this.mGoogleApiClient.isConnected()) {
            this.mGoogleApiClient.disconnect();
        }
        this.mGoogleApiClient.unregisterConnectionCallbacks(this);
        this.mGoogleApiClient.unregisterConnectionFailedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps the client, token and sign-in state across configuration
        // changes instead of rebuilding them.
        setRetainInstance(true);
        // requestIdToken with the server client id from resources is what lets
        // GoogleSignInAccount.getIdToken return a token in handleSignInResult.
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope("profile")).requestId().requestIdToken(getString(R.string.google_plus_server_client_id)).build();
        // enableAutoManage ties the client's connection to the hosting activity and also reports
        // unresolved failures to this fragment.
        this.mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).enableAutoManage(getActivity(), this).addApi(Auth.GOOGLE_SIGN_IN_API, build).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        // On first creation the bundle is null and the state keeps its default of 0,
        // STATE_DEFAULT.
        if (bundle != null) {
            this.mSignInProgress = bundle.getInt(SAVED_PROGRESS, STATE_DEFAULT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting on each start lets onConnected or onConnectionFailed continue a pending
        // sign-in.
        this.mGoogleApiClient.connect();
    }

    private void handleSignInResult(GoogleSignInResult googleSignInResult) {
        Timber.tag(TAG).d("handleSignInResult success: %s", Boolean.valueOf(googleSignInResult.isSuccess()));
        // Success stores the token and sets STATE_SIGN_IN before handleOnConnection, which resets
        // it to STATE_DEFAULT; a failed result resets the state and clears the listener's
        // progress.
        if (googleSignInResult.isSuccess()) {
            GoogleSignInAccount signInAccount = googleSignInResult.getSignInAccount();
            this.mToken = signInAccount.getIdToken();
            Timber.tag(TAG).d("Got ID token");
            signInAccount.getId();
            this.mSignInProgress = STATE_SIGN_IN;
            handleOnConnection();
            return;
        }
        this.mSignInProgress = STATE_DEFAULT;
        hideProgressDialog();
    }

    /**
     * Returns the fragment already under TAG_PLUS_CLIENT, or replaces whatever else is stored
     * there with a new instance; the activity must implement LoginRequestStatusListener or an
     * IllegalArgumentException is thrown. The listener is not set here, so callers still call
     * setLoginRequestStatusListener.
     */
    public static GoogleSigninFragment getGoogleSigninFragment(AppCompatActivity appCompatActivity) {
        if (appCompatActivity instanceof LoginRequestStatusListener) {
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag(TAG_PLUS_CLIENT);
            if (findFragmentByTag instanceof GoogleSigninFragment) {
                return (GoogleSigninFragment) findFragmentByTag;
            }
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (findFragmentByTag != null) {
                beginTransaction.remove(findFragmentByTag);
            }
            GoogleSigninFragment newFragment = new GoogleSigninFragment();
            beginTransaction.add(newFragment, TAG_PLUS_CLIENT);
            // commit() only schedules the transaction, so the new fragment's onCreate, which
            // builds the GoogleApiClient, has not run when it is returned.
            beginTransaction.commit();
            return newFragment;
        }
        throw new IllegalArgumentException("The activity must implement LoginRequestStatusListener to receive callbacks.");
    }

    public void signIn() {
        // A call made while a connection attempt is running is ignored.
        if (!this.mGoogleApiClient.isConnecting()) {
            showProgressDialog();
            if (this.mGoogleApiClient.isConnected()) {
                this.mSignInProgress = STATE_SIGN_IN;
                // Drops the client's default account and reconnects before the sign-in activity is
                // launched; its result is handled in onActivityResult under RC_SIGN_IN.
                this.mGoogleApiClient.clearDefaultAccountAndReconnect();
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(this.mGoogleApiClient), RC_SIGN_IN);
            } else {
                // Without a connection, falls back to the resolution from the last connection
                // failure or to the error dialog.
                resolveSignInError();
            }
        }
    }

    public void setLoginRequestStatusListener(LoginRequestStatusListener mLoginRequestStatusListener) {
        this.mLoginRequestStatusListener = mLoginRequestStatusListener;
    }

    public void clearLoginRequestStatusListener() {
        this.mLoginRequestStatusListener = null;
    }

    /**
     * With a resolution at hand the state becomes IN_PROGRESS, which makes onConnectionFailed
     * ignore further failures while the resolution activity runs. If the intent can't be sent, the
     * state returns to SIGN_IN and the client reconnects so the next callback resumes the flow;
     * without a resolution the Play services error dialog is shown.
     */
    private void resolveSignInError() {
        if (this.mSignInIntent != null) {
            try {
                this.mSignInProgress = STATE_IN_PROGRESS;
                getActivity().startIntentSenderForResult(this.mSignInIntent.getIntentSender(), RC_GOOGLE_PLUS_SIGN_IN, null, 0, 0, 0);
                return;
            } catch (IntentSender.SendIntentException e) {
                Timber.tag(TAG).i("Sign in intent could not be sent: %s", e.getLocalizedMessage());
                this.mSignInProgress = STATE_SIGN_IN;
                this.mGoogleApiClient.connect();
                return;
            }
        }
        showDialog(DIALOG_PLAY_SERVICES_ERROR);
    }

    /**
     * Only DIALOG_PLAY_SERVICES_ERROR is handled; a user-resolvable mSignInError gets the Play
     * services dialog, whose cancel resets the state, and any other code is reported as a generic
     * error.
     */
    private void showDialog(int i) {
        if (i == DIALOG_PLAY_SERVICES_ERROR) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(this.mSignInError)) {
                GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), this.mSignInError, RC_GOOGLE_PLUS_SIGN_IN, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Timber.tag(TAG).e("Google Play services resolution cancelled");
                        mSignInProgress = STATE_DEFAULT;
                        hideProgressDialog();
                    }
                }).show();
                return;
            }
            this.errorNotifier.notify(ErrorEvent.makeGenericError(getActivity()));
            this.mSignInProgress = STATE_DEFAULT;
            hideProgressDialog();
        }
    }

    /**
     * No dialog is shown here; the listener is told InProgress and owns the progress UI.
     */
    private void showProgressDialog() {
        LoginRequestStatusListener listener = this.mLoginRequestStatusListener;
        if (listener != null) {
            listener.onLoginRequestStatusChanged(LoginRequestState.InProgress);
        }
    }

    // Emits the ID token from the last successful sign-in, if there is one
    private Observable<String> getOneTimeCode() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Anything thrown while emitting is passed to onError rather than escaping the
                // subscribe call.
                try {
                    if (mToken != null && !mToken.isEmpty()) {
                        subscriber.onNext(mToken);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public void hideProgressDialog() {
        LoginRequestStatusListener listener = this.mLoginRequestStatusListener;
        if (listener != null) {
            listener.onLoginRequestStatusChanged(LoginRequestState.Initialized);
        }
    }

    /**
     * Observes the login started with the Google token: completion resets the state without
     * notifying the listener, failure reports an account error, resets the state and sends
     * Initialized, and emitted users are ignored.
     */
    private class LoginWithGoogleObserver implements Observer<User> {
        private final String mOneTimeCode;

        public LoginWithGoogleObserver(String mOneTimeCode) {
            this.mOneTimeCode = mOneTimeCode;
        }

        @Override
        public void onCompleted() {
            revoke();
            mSignInProgress = STATE_DEFAULT;
        }

        @Override
        public void onError(Throwable e) {
            revoke();
            errorNotifier.notify(ErrorEvent.makeAccountError(getActivity(), e));
            mSignInProgress = STATE_DEFAULT;
            hideProgressDialog();
        }

        private void revoke() {
            TextUtils.isEmpty(this.mOneTimeCode);
        }

        @Override
        public void onNext(User user) {
        }
    }
}
