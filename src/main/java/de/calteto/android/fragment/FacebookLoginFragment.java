/*
 * Drives a Facebook login and turns the resulting access token into an app session.
 * loginWithFacebook closes any old Facebook session, opens a new one with email and public_profile
 * permissions, and on success hands the token to SessionProvider.loginWithFaceBook. Progress is
 * kept in mLoginRequestState, which moves from Initialized to InProgress and then to Successful,
 * to Error with mLastThrowable set, or back to Initialized on cancel. Each change goes through
 * changeStatus and is reported to the optional listener. The Facebook SDK delivers its login
 * result through onActivityResult, which must be forwarded to this fragment.
 */
package de.calteto.android.fragment;

import android.content.Intent;
import android.util.Log;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

import de.calteto.android.account.LoginRequestState;
import de.calteto.android.account.LoginRequestStatusListener;
import de.calteto.android.api.model.User;
import de.calteto.android.api.model.UserType;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class FacebookLoginFragment extends BaseTrackingFragment {

    //-------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------

    public static final int FACEBOOK_AUTH_ACTIVITY_REQUEST_CODE = 0xFACE;
    private static final String TAG = FacebookLoginFragment.class.getName();
    /**
     * Built with an instance initializer, so the list is an anonymous ArrayList subclass holding
     * the two permission names in order.
     */
    private static final List<String> PERMISSIONS = new ArrayList<String>() {
        {
            add("email");
            add("public_profile");
        }
    };

    //-------------------------------------------------------------------------
    // Injected
    //-------------------------------------------------------------------------

    @Inject
    SessionProvider mSessionProvider;

    //-------------------------------------------------------------------------
    // Members
    //-------------------------------------------------------------------------

    private LoginRequestStatusListener mLoginRequestStatusListener;
    /**
     * Read by loginWithFacebook to decide whether a new attempt may start, and exposed through
     * getStatus.
     */
    private LoginRequestState mLoginRequestState;

    // in case the login fails there is reason value (or null if no error occurred or was reset)
    private Throwable mLastThrowable;

    private Subscription mSubscription;

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    public FacebookLoginFragment() {
        // Retaining the instance lets the login state, the listener reference and the subscription
        // outlive configuration changes.
        setRetainInstance(true);
        mLoginRequestState = LoginRequestState.Initialized;
    }

    //-------------------------------------------------------------------------
    // Public
    //-------------------------------------------------------------------------

    public static FacebookLoginFragment newInstance() {
        return new FacebookLoginFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getActivity() == null || Session.getActiveSession() == null) {
            return;
        }

        // Session.onActivityResult returns false when it did not handle the result, and the state
        // then drops back to Initialized so a new login can be started.
        if (!Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data)) {
            changeStatus(LoginRequestState.Initialized);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the instance retained, onDestroy runs when the fragment is finally removed rather
        // than on rotation, so the backend login is cancelled only then.
        unsubscribe();
    }

    private void unsubscribe() {
        RxUtils.safeUnsubscribe(mSubscription);
        mSubscription = null;
    }

    public void loginWithFacebook() {
        // Example: after an Error, a second call starts a fresh attempt; while InProgress or after
        // Successful the call returns without doing anything.
        switch (this.mLoginRequestState) {
            case Initialized:
            case Error:
                acquireFacebookToken();
                break;
            case InProgress:
            case Successful:
                // do nothing
                break;
            default:
                throw new IllegalStateException("Unsupported LoginState: " + this.mLoginRequestState);
        }
    }

    public LoginRequestState getStatus() {
        return mLoginRequestState;
    }

    public Throwable getLastThrowable() {
        return mLastThrowable;
    }

    public void setLoginRequestStatusListener(final LoginRequestStatusListener loginRequestStatusListener) {
        mLoginRequestStatusListener = loginRequestStatusListener;
    }

    public void clearLoginRequestStatusListener() {
        mLoginRequestStatusListener = null;
    }

    //-------------------------------------------------------------------------
    // Private
    //-------------------------------------------------------------------------

    private void acquireFacebookToken() {
        // resetStatus clears the state without notifying, so the listener sees the move to
        // InProgress as the first change.
        resetStatus();
        changeStatus(LoginRequestState.InProgress);

        // make sure we really don't have an existing Facebook session
        logoutFacebookSession();

        final Session.StatusCallback callback = new Session.StatusCallback() {
            @Override
            public void call(final Session session, final SessionState sessionState, final Exception e) {
                // A session that is not opened and carries no exception leaves the state
                // unchanged; only an open session or an exception moves it.
                if (session.isOpened() && e == null) {
                    onSessionOpened(session.getAccessToken());
                } else if (e != null) {
                    if (e instanceof FacebookOperationCanceledException) {
                        // Cancelling the Facebook dialog is not treated as an error: the state
                        // returns to Initialized and mLastThrowable is cleared.
                        changeStatus(LoginRequestState.Initialized);
                    } else {
                        changeStatus(e);
                    }
                }
            }
        };

        Session.openActiveSession(getActivity(), true, PERMISSIONS, callback);
    }

    private void logoutFacebookSession() {
        Session session = Session.getActiveSession();

        if (session == null) {
            // With no active session a fresh one is created and registered, so
            // closeAndClearTokenInformation always has a session to act on and any cached token is
            // cleared.
            session = new Session(getActivity());
            Session.setActiveSession(session);
        }

        session.closeAndClearTokenInformation();
    }

    private void onSessionOpened(final String accessToken) {
        // The subscription is kept so unsubscribe in onDestroy can cancel the backend login.
        mSubscription = mSessionProvider.loginWithFaceBook(accessToken, new Observer<User>() {

            @Override
            public void onCompleted() {
                // clean up
                logoutFacebookSession();
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onSessionOpened() error fetching RDE token", e);
                changeStatus(e);
            }

            @Override
            public void onNext(final User user) {
                // Only an account of type FACEBOOK counts as success; any other type becomes an
                // Error carrying a descriptive exception.
                if (user.getUserType() == UserType.FACEBOOK) {
                    changeStatus(LoginRequestState.Successful);
                } else {
                    changeStatus(new Exception("Could not login (wrong account type)"));
                }
            }
        });
    }

    private void changeStatus(final LoginRequestState loginRequestState) {
        mLoginRequestState = loginRequestState;

        // maybe reset throwable
        if (mLoginRequestState != LoginRequestState.Error) {
            // Clearing here keeps mLastThrowable set only in the Error state, so getLastThrowable
            // returns null in every other state.
            mLastThrowable = null;
        }

        // notify any listener
        if (mLoginRequestStatusListener != null) {
            mLoginRequestStatusListener.onLoginRequestStatusChanged(loginRequestState);
        }
    }

    private void changeStatus(final Throwable throwable) {
        // The throwable is stored before the state changes, so a listener reacting to Error can
        // already read it through getLastThrowable.
        mLastThrowable = throwable;
        changeStatus(LoginRequestState.Error);
    }

    private void resetStatus() {
        mLoginRequestState = LoginRequestState.Initialized;
        mLastThrowable = null;
    }
}
