/*
 * Runs tag-source collection, either directly or restarted each time the owner reaches STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class LifecycleStartJob(
    private val mode: Byte,
    private val owner: TagViewModel,
) {
    suspend fun run() {
        if (mode == 0) {
            owner.registerTagProcessUser(owner.getTagSource().tag)
                .collectLatest(ActionCoroutine2(owner, null, 29))
        } else {
            // The block re-enters with mode 0, so collection stops when the owner drops below
            // STARTED and restarts when it returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LifecycleStartJob(0, owner).run()
            }
        }
    }
}
