package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up job of the user controller, run in its scope: kind 3 restores a stored login, reading
 * the persisted auth state, publishing the local user state and refreshing user data.
 */
class UserCoroutineBlock(
    private val controller: UserAuthController,
    completion: Continuation<Unit>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.checkForExistingUserData()
    }
}
