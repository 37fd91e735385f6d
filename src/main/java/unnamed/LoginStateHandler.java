/*
 * Callback that a LoginFragment registers, with the byte mode picking one of two behaviours. Mode
 * 0 ignores its argument, stops the progress display and shows a logout dialog. Any other mode
 * treats the argument as a login feedback object and moves the fragment's progress, error, message
 * and dialog state to match it, logging each call. Handled cases return UnitValue.INSTANCE; null
 * or unrecognized feedback reaches Unreachable.report and returns null.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import de.calteto.android.appbase.ui.widgets.DialogAction;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class LoginStateHandler implements Action {
    /**
     * Chosen once at construction; only 0 is special, and every other value takes the feedback
     * path.
     */
    public final byte mode;
    public final LoginFragment fragment;

    public LoginStateHandler(LoginFragment loginFragment, byte mode) {
        this.mode = mode;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke(Object object0) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        switch(mode) {
            case 0: {
                int viewState = LoginFragment.VIEW_STATE;
                LoginFragment loginFragment = this.fragment;
                // Progress is hidden before the dialog opens so the spinner does not stay under
                // it.
                loginFragment.showProgress(false);
                int dialogId = UiConstants.DIALOG_ID;
                SimpleDialogType simpleDialogType = SimpleDialogType.LOGOUT;
                String s = loginFragment.getString(2132018297);
                DialogAction dialogAction = new DialogAction(Objects.requireNonNull(loginFragment.getString(2132018296)), false, 2, null);
                // The logout dialog gets a message string and two DialogActions, each built from a
                // string resource that must be non-null or requireNonNull throws.
                MediaControllerCallback.showDialog(loginFragment, simpleDialogType, s, null, new DialogAction(Objects.requireNonNull(loginFragment.getString(2132018295)), false, 2, null), dialogAction, 8);
                return unit;
            }
            default: {
                // The cast happens before the null check, so a non-LoginFeedback argument throws
                // ClassCastException instead of being reported as unreachable.
                LoginFeedback feedback = (LoginFeedback) object0;
                Object[] args = {feedback};
                int viewState = LoginFragment.VIEW_STATE;
                Logger2 logger = Log2.LOG;
                logger.debug("handleUserLoginFeedbackUpdates called with feedback = %s", args);
                if(feedback != null) {
                    LoginFragment loginFragment = this.fragment;
                    // The instanceof checks run in order and each matching branch returns, so a
                    // feedback object is handled by the first type it matches.
                    if(feedback instanceof LoginPending) {
                        loginFragment.showProgress(true);
                        return unit;
                    }
                    if(feedback instanceof LoginFailed) {
                        loginFragment.showProgress(false);
                        // A failed login hides progress and passes the failure's error to the
                        // fragment's error display.
                        loginFragment.showError(((LoginFailed)feedback).error);
                        return unit;
                    }
                    if(feedback instanceof LoginNeedsInfo) {
                        loginFragment.showProgress(false);
                        int dialogId = UiConstants.DIALOG_ID;
                        SimpleDialogType simpleDialogType = SimpleDialogType.INFORMATIVE;
                        FragmentManager fragmentManager = loginFragment.getSupportFragmentManager();
                        String tag = simpleDialogType.getTag();
                        StateHandler lifecycle = loginFragment.getLifecycle();
                        DefaultScheduler scheduler = CoroutineDispatchers.DEFAULT;
                        // The informative dialog is not shown directly: a SyncCoroutine carrying
                        // the lifecycle, fragment manager, the dialog type's tag, the fragment and
                        // the type is launched on a scope built from the main dispatcher.
                        CoroutineLauncher.launch(Scopes.of(MainDispatchers.MAIN), null, null, new SyncCoroutine(lifecycle, fragmentManager, tag, null, loginFragment, simpleDialogType, (byte) 2), 3);
                        return unit;
                    }
                    if(feedback instanceof RequestPending) {
                        loginFragment.showProgress(true);
                        return unit;
                    }
                    // A finished request only hides progress and shows no message, unlike the
                    // login and sign-up success branches.
                    if(feedback instanceof RequestFinished) {
                        loginFragment.showProgress(false);
                        return unit;
                    }
                    // Both prime success branches follow one pattern: show a string resource
                    // message, trace the bw2 constant and log a view_dialog analytics event whose
                    // dialog_name differs per branch.
                    if(feedback instanceof PrimeLoginSucceeded) {
                        loginFragment.showMessage(2132017186);
                        Object[] loginArgs = {"trackViewDialog", Arrays.toString(new Object[]{bw2.LOGIN_SUCCESS_PRIME})};
                        logger.trace("[%s] called with: %s", loginArgs);
                        ArrayList trackers = AnalyticsTracker.TRACKERS;
                        Bundle bundle = new Bundle();
                        bundle.putString("dialog_name", "prime_subscription_linked_to_account");
                        AnalyticsTracker.logEvent(loginFragment, "view_dialog", bundle);
                        return unit;
                    }
                    if(feedback instanceof PrimeSignUpSucceeded) {
                        loginFragment.showMessage(2132017188);
                        Object[] signUpArgs = {"trackViewDialog", Arrays.toString(new Object[]{bw2.SIGN_UP_SUCCESS_PRIME})};
                        logger.trace("[%s] called with: %s", signUpArgs);
                        ArrayList trackers = AnalyticsTracker.TRACKERS;
                        Bundle bundle = new Bundle();
                        bundle.putString("dialog_name", "sign_up_successful");
                        AnalyticsTracker.logEvent(loginFragment, "view_dialog", bundle);
                        return unit;
                    }
                }
                // Reached only when feedback is null or matches none of the seven types above.
                Unreachable.report();
                return null;
            }
        }
    }
}
