package de.calteto.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.account.LoginRequestState;
import de.calteto.android.account.LoginRequestStatusListener;
import de.calteto.android.api.model.User;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.inject.components.InjectingFragment;

import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A headless fragment used to handle Google Plus sign in and authentication.
 *
 * <p>
 * The one time code is retrieved in {@link #getOneTimeCode()} and the login result is handled by
 * {@link LoginWithGooglePlusObserver}.
 *
 * @see LoginWithGooglePlusObserver
 */
public class GooglePlusSigninFragment extends InjectingFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = GooglePlusSigninFragment.class.getSimpleName();

    /**
     * Request ID of the sign in intent
     */
    public static final int RC_GOOGLE_PLUS_SIGN_IN = 6951;

    /**
     * Request ID of the auth code intent
     */
    public static final int RC_GOOGLE_PLUS_AUTH_CODE = 6952;
    private static final int DIALOG_PLAY_SERVICES_ERROR = 0;
    private static final String SAVED_PROGRESS = "sign_in_progress";
    private static final String TAG_PLUS_CLIENT = "plusClientFragment";

    @Inject
    Bus mBus;

    /**
     * Session provider used to log in with the one time code.
     */
    @Inject
    SessionProvider mSessionProvider;

    /**
     * A helper constant that indicates a default state
     */
    private static final int STATE_DEFAULT = 0;
    /**
     * A helper constant that indicates a sign in state
     */
    private static final int STATE_SIGN_IN = 1;
    /**
     * A helper constant that indicates an in progress state
     */
    private static final int STATE_IN_PROGRESS = 2;

    /**
     * The current attempt state: one of {@link #STATE_DEFAULT}, {@link #STATE_SIGN_IN}, or {@link #STATE_IN_PROGRESS}
     */
    private int mSignInProgress;

    /**
     * The last resolvable error code.
     */
    private int mSignInError;

    /**
     * A pending intent required to fix an error while trying to sign in.
     */
    private PendingIntent mSignInIntent;

    /**
     * The google api client
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * A listener for changes in the login request state
     */
    private LoginRequestStatusListener mLoginRequestStatusListener;

    /**
     * Returns the one instance kept under TAG_PLUS_CLIENT, creating it if needed. The activity
     * must implement LoginRequestStatusListener or this throws IllegalArgumentException. It is not
     * registered as the listener here; callers still call setLoginRequestStatusListener.
     */
    public static GooglePlusSigninFragment getGooglePlusSigninFragment(AppCompatActivity activity) {
        if (!(activity instanceof LoginRequestStatusListener)) {
            throw new IllegalArgumentException("" +
                    "The activity must implement LoginRequestStatusListener to receive callbacks.");
        }

        GooglePlusSigninFragment googlePlusSigninFragment;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment plusClientFragment = fragmentManager.findFragmentByTag(TAG_PLUS_CLIENT);
        // A fragment of some other type under the same tag is removed and replaced, so the tag
        // only ever maps to this class.
        if (plusClientFragment instanceof GooglePlusSigninFragment) {
            googlePlusSigninFragment = (GooglePlusSigninFragment) plusClientFragment;
        } else {
            FragmentTransaction cachedTransaction = fragmentManager.beginTransaction();
            if (plusClientFragment != null) {
                // Remove old client
                cachedTransaction.remove(plusClientFragment);
            }
            googlePlusSigninFragment = new GooglePlusSigninFragment();
            cachedTransaction.add(googlePlusSigninFragment, TAG_PLUS_CLIENT);
            // commit() runs asynchronously. A newly created instance has not yet run onCreate when
            // it is returned, so mGoogleApiClient is still null until the transaction executes.
            cachedTransaction.commit();
        }

        return googlePlusSigninFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the client and mSignInProgress survive while
        // the activity is recreated.
        setRetainInstance(true);

        // Built on the application context because the retained fragment outlives the activity
        // that created it.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Restores the attempt state when the fragment is rebuilt from saved state. A missing key
        // falls back to STATE_DEFAULT.
        if (savedInstanceState != null) {
            mSignInProgress = savedInstanceState.getInt(SAVED_PROGRESS, STATE_DEFAULT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects on every start. The client is only disconnected in onDestroy, never in onStop.
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        // Unregistered after disconnecting so no callback reaches this fragment once it is
        // destroyed.
        mGoogleApiClient.unregisterConnectionCallbacks(this);
        mGoogleApiClient.unregisterConnectionFailedListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVED_PROGRESS, mSignInProgress);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Connections from onStart or from a reconnect are ignored. Only an attempt marked
        // STATE_SIGN_IN by signIn or by a successful resolution proceeds to fetch the code.
        if (mSignInProgress != STATE_SIGN_IN) {
            return;
        }

        // Reset before fetching so a repeated onConnected does not request a second code.
        mSignInProgress = STATE_DEFAULT;

        handleOnConnection();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects on any suspension cause.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The user cannot resolve this error, so the attempt ends with a generic error instead of
        // storing a resolution.
        if (result.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            // An API requested for GoogleApiClient is not available. The device's current
            // configuration might not be supported with the requested API or a required component
            // may not be installed, such as the Android Wear application. You may need to use a
            // second GoogleApiClient to manage the application's optional APIs.
            mBus.post(ErrorEvent.makeGenericError(getActivity()));
            hideProgressDialog();

        } else if (mSignInProgress != STATE_IN_PROGRESS) {
            // We do not have an intent in progress so we should store the latest
            // error resolution intent for use when the sign in button is clicked.
            mSignInIntent = result.getResolution();
            // Kept for showDialog, which falls back to it when no resolution intent was supplied.
            mSignInError = result.getErrorCode();

            if (mSignInProgress == STATE_SIGN_IN) {
                // STATE_SIGN_IN indicates the user already clicked the sign in button
                // so we should continue processing errors until the user is signed in
                // or they click cancel.
                resolveSignInError();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        handleOnActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Begins the sign in process and notifies the listener that a login request is in progress.
     * Does nothing while the client is connecting.
     */
    public void signIn() {
        // While connecting, the outcome arrives through onConnected or onConnectionFailed. A
        // repeated click is ignored and progress is not shown again.
        if (mGoogleApiClient.isConnecting()) {
            return;
        }

        showProgressDialog();

        // Relies on mSignInIntent and mSignInError as stored by the most recent
        // onConnectionFailed.
        if (!mGoogleApiClient.isConnected()) {
            // Resolve the stored connection error first
            resolveSignInError();
        } else {
            // Will also call onConnected()
            mSignInProgress = STATE_SIGN_IN;
            // Clearing the default account makes the user pick an account again. The reconnect
            // reaches onConnected with STATE_SIGN_IN.
            mGoogleApiClient.clearDefaultAccountAndReconnect();
        }
    }

    /**
     * Indicate the listener that wants to be notified about login request state changes
     *
     * @param listener The listener
     */
    public void setLoginRequestStatusListener(LoginRequestStatusListener listener) {
        mLoginRequestStatusListener = listener;
    }

    /**
     * Disconnect the listener that was registered for updates on the login request state changes
     */
    public void clearLoginRequestStatusListener() {
        mLoginRequestStatusListener = null;
    }

    /**
     * Handles a successful connection: retrieves the one time code and logs in with it.
     */
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    public void handleOnConnection() {
        // Also called from handleOnActivityResult after the user grants access, so it must work
        // for a repeated attempt.
        mSignInProgress = STATE_DEFAULT;

        // getToken blocks, so it runs on the io scheduler. Results come back on the main thread
        // because they touch the activity, the bus and the listener.
        getOneTimeCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every branch except the recoverable one resets to STATE_DEFAULT and
                        // hides progress. The recoverable branch keeps progress shown until the
                        // RC_GOOGLE_PLUS_AUTH_CODE result arrives.
                        if (e instanceof GooglePlayServicesAvailabilityException) {
                            mBus.post(ErrorEvent.makeGenericError(getActivity()));
                            mSignInProgress = STATE_DEFAULT;
                            hideProgressDialog();

                        } else if (e instanceof UserRecoverableAuthException) {
                            // Unable to authenticate, such as when the user has not yet granted
                            // the app access to the account, but the user can fix this.
                            // Forward the user to an activity in Google Play services.
                            UserRecoverableAuthException recoverableAuthException = (UserRecoverableAuthException) e;
                            // The result arrives as RC_GOOGLE_PLUS_AUTH_CODE. On RESULT_OK,
                            // handleOnConnection is retried.
                            startActivityForResult(recoverableAuthException.getIntent(), RC_GOOGLE_PLUS_AUTH_CODE);
                            GooglePlayServicesUtil.getErrorDialog(
                                    mSignInError,
                                    getActivity(),
                                    RC_GOOGLE_PLUS_AUTH_CODE,
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            Log.e(TAG, "Google Play services resolution cancelled");
                                            mSignInProgress = STATE_DEFAULT;
                                            hideProgressDialog();
                                        }
                                    });

                        } else if (e instanceof IOException) {
                            mBus.post(ErrorEvent.makeApiError(getActivity(), e));
                            mSignInProgress = STATE_DEFAULT;
                            hideProgressDialog();

                        } else {
                            Log.e(TAG, "Non-user recoverable exception thrown when retrieving G+ one time code", e);
                            mBus.post(ErrorEvent.makeGenericError(getActivity()));
                            mSignInProgress = STATE_DEFAULT;
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onNext(String googlePlusOneTimeCode) {
                        // The observer invalidates this code once the login completes or fails.
                        mSessionProvider.loginWithGooglePlus(googlePlusOneTimeCode,
                                new LoginWithGooglePlusObserver(googlePlusOneTimeCode));
                    }
                });
    }

    /**
     * Attempts to resolve any errors that occur during sign in.
     */
    private void resolveSignInError() {
        // STATE_IN_PROGRESS is set before sending, so an onConnectionFailed during the resolution
        // neither overwrites mSignInIntent nor starts another resolution.
        if (mSignInIntent != null) {
            // We have an intent which will allow our user to sign in or
            // resolve an error.  For example if the user needs to
            // select an account to sign in with, or if they need to consent
            // to the permissions your app is requesting.
            try {
                // Send the pending intent that we stored on the most recent
                // OnConnectionFailed callback.  This will allow the user to
                // resolve the error holding a valid PendingIntent as an
                // argument to startIntentSenderForResult.
                mSignInProgress = STATE_IN_PROGRESS;

                // Started from the activity, so the result reaches the activity's
                // onActivityResult. The activity must forward it to handleOnActivityResult.
                getActivity().startIntentSenderForResult(
                        mSignInIntent.getIntentSender(),
                        RC_GOOGLE_PLUS_SIGN_IN,
                        null, 0, 0, 0);

            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Return to the sign in
                // state and attempt to connect to get an updated ConnectionResult.
                mSignInProgress = STATE_SIGN_IN;
                // Because the state is STATE_SIGN_IN, the fresh onConnectionFailed resolves again
                // right away.
                mGoogleApiClient.connect();
            }
        } else {
            // Google Play services wasn't able to provide an intent for some
            // error types, so we show the default Google Play services error
            // dialog which may still start an intent on our behalf if the
            // user can resolve the issue.
            showDialog(DIALOG_PLAY_SERVICES_ERROR);
        }
    }

    /**
     * Always returns true, whatever the request code.
     */
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case RC_GOOGLE_PLUS_SIGN_IN:
                if (resultCode == Activity.RESULT_OK) {
                    // STATE_SIGN_IN lets onConnected() continue the sign in.
                    mSignInProgress = STATE_SIGN_IN;
                } else {
                    // STATE_DEFAULT ensures that any errors that occur near sign in
                    // are resolved properly because onConnectionFailed will call
                    // resolveSignInErrors when needed.
                    mSignInProgress = STATE_DEFAULT;
                    hideProgressDialog();
                }
                // connect() is skipped while a connection is already pending.
                if (!mGoogleApiClient.isConnecting()) {
                    // Reconnect to get an updated connection result.
                    mGoogleApiClient.connect();
                }
                break;

            case RC_GOOGLE_PLUS_AUTH_CODE:
                // If the error resolution was not successful we should not resolve further.
                if (resultCode == Activity.RESULT_OK) {
                    // Retries fetching the code now that the user has granted access.
                    handleOnConnection();
                } else {
                    mSignInProgress = STATE_DEFAULT;
                    hideProgressDialog();
                }
            // RC_GOOGLE_PLUS_AUTH_CODE falls through to here. This case only breaks, so anything
            // added to it would also run after that case.
            default:
                break;
        }
        return true;
    }

    /**
     * Cold observable: each subscription calls getToken once, on the subscriber's thread. The
     * client must be connected, because the account name is read from it. Any exception is passed
     * to onError.
     */
    private Observable<String> getOneTimeCode() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    final String ADDITIONAL_SCOPES[] = {"https://www.googleapis.com/auth/plus.login"};
                    // Asks for a server one-time code instead of an access token. With the single
                    // scope above, the join adds no separator and api_scope is just that URL.
                    final String scope = String.format("oauth2:server:client_id:%s:api_scope:%s",
                            getActivity().getString(R.string.google_plus_server_client_id),
                            TextUtils.join(" ", ADDITIONAL_SCOPES));

                    String authCode = GoogleAuthUtil.getToken(getActivity(),
                            Plus.AccountApi.getAccountName(mGoogleApiClient),
                            scope,
                            new Bundle());

                    subscriber.onNext(authCode);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Shows the dialog for the given id.
     */
    private void showDialog(int id) {
        switch (id) {
            case DIALOG_PLAY_SERVICES_ERROR:
                // Codes the user cannot resolve end the attempt with a generic error.
                if (GooglePlayServicesUtil.isUserRecoverableError(mSignInError)) {
                    Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
                            mSignInError,
                            getActivity(),
                            RC_GOOGLE_PLUS_SIGN_IN,
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    Log.e(TAG, "Google Play services resolution cancelled");
                                    mSignInProgress = STATE_DEFAULT;
                                    hideProgressDialog();
                                }
                            });
                    // getErrorDialog may return null; in that case nothing is shown.
                    if (errorDialog != null) {
                        errorDialog.show();
                    }
                } else {
                    mBus.post(ErrorEvent.makeGenericError(getActivity()));
                    mSignInProgress = STATE_DEFAULT;
                    hideProgressDialog();
                }
                break;
            default:
                // No default case, dialog is switched on a constant value.
                break;
        }
    }

    /**
     * Hides the indefinite progress dialog.
     */
    public void hideProgressDialog() {
        // Returns the listener to Initialized. Does nothing when no listener is set.
        if (mLoginRequestStatusListener != null) {
            mLoginRequestStatusListener.onLoginRequestStatusChanged(LoginRequestState.Initialized);
        }
    }

    /**
     * Show an indefinite progress dialog.
     */
    private void showProgressDialog() {
        if (mLoginRequestStatusListener != null) {
            mLoginRequestStatusListener.onLoginRequestStatusChanged(LoginRequestState.InProgress);
        }
    }

    /**
     * Observer of the login with the one time code retrieved from the Google API.
     *
     * <p>
     * It invalidates the one time code once the login action has completed or failed and resets the
     * sign in state to default.
     */
    private class LoginWithGooglePlusObserver implements Observer<User> {
        private final String mOneTimeCode;

        public LoginWithGooglePlusObserver(String googlePlusOneTimeCode) {
            mOneTimeCode = googlePlusOneTimeCode;
        }

        @Override
        public void onCompleted() {
            // The code is invalidated once it has been used, whether the login succeeded or
            // failed.
            revoke();
            mSignInProgress = STATE_DEFAULT;
        }

        @Override
        public void onError(Throwable e) {
            revoke();

            // Report the account error
            mBus.post(ErrorEvent.makeAccountError(getActivity(), e));

            mSignInProgress = STATE_DEFAULT;
            hideProgressDialog();
        }

        @Override
        public void onNext(User user) {
            // No op
        }

        private void revoke() {
            // A null or empty code is never passed to invalidateToken.
            if (!TextUtils.isEmpty(mOneTimeCode)) {

                GoogleAuthUtil.invalidateToken(getActivity(), mOneTimeCode);
            }
        }
    }
}
