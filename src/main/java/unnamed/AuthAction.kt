package unnamed

/**
 * Which sign-in page UserAuthController.startAuthorizationFlow opens: path is appended to the
 * sign-in server's OpenID Connect authorization endpoint ("hub/openid_connect"), so LOGIN opens
 * the endpoint itself and REGISTER its registration page.
 */
enum class AuthAction(val path: String) {
    LOGIN(""),
    REGISTER("/register"),
}
