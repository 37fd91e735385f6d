/*
 * Base for onboarding screens. It requires the hosting activity to implement FragmentContainer and
 * keeps it in mFragmentContainer from onAttach to onDetach, so subclasses can call login, signup
 * and navigation methods on it. On each stop it posts a ClearErrorEvent on the injected Otto bus.
 */
package de.calteto.android.fragment;

import android.app.Activity;
import android.support.annotation.CallSuper;

import com.squareup.otto.Bus;

import de.calteto.android.account.NewUser;
import de.calteto.android.event.ClearErrorEvent;

import javax.inject.Inject;

public class BaseOnboardingFragment extends BaseTrackingFragment {

    /**
     * Set by BaseOnboardingFragment$$InjectAdapter before its supertype's members are injected.
     */
    @Inject
    Bus mBus;

    /**
     * Null before onAttach and after onDetach, so subclasses may call it only while the fragment
     * is attached.
     */
    protected FragmentContainer mFragmentContainer;

    public interface FragmentContainer {
        void showLoginFragment();
        void login(String email, String pwd);
        void connectWithFacebook();
        void connectWithGooglePlus();
        void continueWithAnonymous();
        void showConfirmationEmailFragment();
        void showForgotPasswordFragment();
        void retrieveForgottenPassword(String email);
        void showActionBar(boolean show, String title);
        void showSignupFragment();
        void signup(NewUser newUser);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        // clear the error shown for this fragment
        mBus.post(new ClearErrorEvent(true, this.getClass().getSimpleName()));
    }

    @Override
    @CallSuper
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        try {
            mFragmentContainer = (FragmentContainer) activity;
        } catch (final ClassCastException e) {
            // Replaces the cast error with one that names the activity lacking the interface.
            // Attaching to such an activity always fails.
            throw new ClassCastException(activity.toString() + " must implement FragmentContainer");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentContainer = null;
    }
}
