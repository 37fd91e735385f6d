package unnamed

/**
 * What UserAuthController tells the sign-in screens about a login in progress: cleared (None),
 * waiting for the server (Loading), a stored login restored (LoggedIn, with what identifies it),
 * or a finished sign-in that was a new registration or a login of an existing account.
 */
sealed class LoginFeedback {
    object None : LoginFeedback()
    object Loading : LoginFeedback()
    data class LoggedIn(val loginInfo: String?) : LoginFeedback()
    object Registration : LoginFeedback()
    object Login : LoginFeedback()
}
