/*
 * Onboarding screen offering four ways forward: skip, the login screen, Google sign-in and
 * Facebook sign-in. Each one is delegated to mFragmentContainer and recorded through mTracker. The
 * four views are bound in onViewCreated, but they get click handling only through setViewEnabled.
 * That method is driven by the user stream from SessionProvider: an emitted user enables the
 * views, and an error disables them. The subscription lasts from onResume to onPause, so updates
 * reach the views only while the fragment is resumed.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.api.model.User;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.ScreenEvent;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.app.AppObservable;

public class ConnectFragment extends BaseOnboardingFragment {
    private static final String TAG = ConnectFragment.class.getSimpleName();

    @Inject
    SessionProvider mSessionProvider;

    private TextView mSkipTextView;
    private TextView mRadioDeSigninTextView;
    private TextView mGooglePlusSignInTextView;
    private TextView mFacebookSignInTextView;

    /**
     * Set in onResume and released in onPause, so onPause relies on onResume having run first.
     */
    Subscription mUserSubscription;

    public ConnectFragment() {
        //Required no-argument constructor.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its injected provider and bound fields, across configuration
        // changes of the activity.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentContainer.showActionBar(false, getActivity().getString(R.string.rde_btn_logIn_s));

        // Until the first user arrives, the views have no click listener, so taps do nothing.
        mUserSubscription = AppObservable.bindSupportFragment(this, mSessionProvider.getUserObservable())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setViewEnabled(false);
                    }

                    @Override
                    public void onNext(User user) {
                        setViewEnabled(true);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        mUserSubscription.unsubscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
    }

    private void bindViews() {
        mSkipTextView = (TextView) getView().findViewById(R.id.button_skipSignin);
        mRadioDeSigninTextView = (TextView) getView().findViewById(R.id.textView_radiodeSignIn);
        mGooglePlusSignInTextView = (TextView) getView().findViewById(R.id.textView_googleSignIn);
        mFacebookSignInTextView = (TextView) getView().findViewById(R.id.textView_facebookSignIn);
    }

    /**
     * One listener serves all four views and tells them apart by id. The ScreenEvent is filled and
     * sent only for the Google and Facebook cases; the other two record just a link or button
     * event.
     */
    private View.OnClickListener mConnectOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScreenEvent screenEvent = new ScreenEvent();
            switch (v.getId()) {
                case R.id.button_skipSignin:
                    mFragmentContainer.continueWithAnonymous();
                    mTracker.trackLink(LinkEvent.CONTINUE_WITH_NO_REGISTRATION);
                    break;
                case R.id.textView_radiodeSignIn:
                    mFragmentContainer.showLoginFragment();
                    mTracker.trackButton(ButtonEvent.LOGIN_RADIO_DE);
                    break;
                case R.id.textView_googleSignIn:
                    mFragmentContainer.connectWithGooglePlus();
                    screenEvent.event = ScreenEvent.ScreenEventTypes.LOGIN_GOOGLE;
                    trackScreen(screenEvent);
                    mTracker.trackButton(ButtonEvent.LOGIN_GOOGLE);
                    break;
                case R.id.textView_facebookSignIn:
                    mFragmentContainer.connectWithFacebook();
                    screenEvent.event = ScreenEvent.ScreenEventTypes.LOGIN_FACEBOOK;
                    trackScreen(screenEvent);
                    mTracker.trackButton(ButtonEvent.LOGIN_FACEBOOK);
                    break;
            }
        }
    };

    /**
     * Requires bindViews to have run first. onViewCreated comes before onResume, where the first
     * call is triggered.
     */
    private void setViewEnabled(boolean isEnabled) {
        mSkipTextView.setEnabled(isEnabled);
        mRadioDeSigninTextView.setEnabled(isEnabled);
        mGooglePlusSignInTextView.setEnabled(isEnabled);
        mFacebookSignInTextView.setEnabled(isEnabled);

        // Removing the listener along with disabling the view keeps a disabled view from acting on
        // clicks.
        mSkipTextView.setOnClickListener(isEnabled ? mConnectOnClickListener : null);
        mRadioDeSigninTextView.setOnClickListener(isEnabled ? mConnectOnClickListener : null);
        mGooglePlusSignInTextView.setOnClickListener(isEnabled ? mConnectOnClickListener : null);
        mFacebookSignInTextView.setOnClickListener(isEnabled ? mConnectOnClickListener : null);
    }
}
