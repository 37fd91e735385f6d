package unnamed

import net.openid.appauth.AuthorizationException

/**
 * What a token request (code exchange or refresh) gave UserAuthController: the access token, or
 * the exception that came back instead. Exactly one of the two is set.
 */
data class TokenResult(val accessToken: String?, val exception: AuthorizationException?)
