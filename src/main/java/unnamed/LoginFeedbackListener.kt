package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Takes the UserAuthController's sign-in feedback while the activity is resumed (BasePlayerActivity
 * runs it through RepeatOnLifecycleBlock with RESUMED). Signing in happens on the sign-in server's
 * pages in the browser; once a purchase was posted for the account, the feedback (Registration or
 * Login) waits in its conflated channel until the activity is in front again, which then shows the
 * prime success dialog with the message for a new account or for one the purchase was linked to.
 * The same messages as LoginStateHandler's PrimeSignUpSucceeded / PrimeLoginSucceeded.
 */
class LoginFeedbackListener(private val activity: BasePlayerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getUserController().loginFeedback.collect { feedback ->
            Log2.logger.debug("handleUserLoginFeedback with feedback = %s", feedback)
            when (feedback) {
                LoginFeedback.Registration -> activity.showPrimeSuccess(MESSAGE_SIGN_UP)
                LoginFeedback.Login -> activity.showPrimeSuccess(MESSAGE_LOGIN)
                else -> {}
            }
        }
    }

    companion object {
        /** R.string.dialog_prime_success_login */
        const val MESSAGE_LOGIN = 2132017186

        /** R.string.dialog_prime_success_sign_up */
        const val MESSAGE_SIGN_UP = 2132017188
    }
}
