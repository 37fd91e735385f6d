/*
 * Runs fragment lifecycle logging as a coroutine that a caller starts through a plain two-argument
 * function call. invoke wraps run in a suspend lambda and starts it directly on the given
 * continuation. run registers MonitoringCallbacks on the fragment manager while the lifecycle is
 * at least CREATED and removes them when the block ends. The callbacks only log a step name and
 * the fragment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body (launched through CoroutineLauncher, a Function2 of scope and continuation):
 * [kind] 0 is the debug fragment monitoring of BaseMainActivity (AppSettings
 * .isFragmentMonitoringEnabled): while the activity is created, every fragment's lifecycle step in
 * [fragmentManager] and its children is logged.
 */
class LifecycleBlock(
    val lifecycle: Lifecycle,
    val fragmentManager: FragmentManager,
    completion: Continuation<Any?>?,
    val kind: Byte
) : (Any?, Any?) -> Any? {

    /**
     * completion must be a non-null Continuation or the cast throws. While run waits, the call
     * returns COROUTINE_SUSPENDED, and the caller must treat that value as suspension rather than
     * as a result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun run() {
        // The block starts once CREATED is reached. It is cancelled when the lifecycle is
        // destroyed, and that also ends run.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            val callbacks = MonitoringCallbacks()
            fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
            try {
                // awaitCancellation keeps the callbacks registered until the block is cancelled.
                // The finally step then unregisters them, so the manager holds none after
                // destruction.
                awaitCancellation()
            } finally {
                fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks)
            }
        }
    }

    /**
     * Each override sends its own step name and the fragment to log, covering these ten steps from
     * attach to detach.
     */
    class MonitoringCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        private fun log(step: String, fragment: Fragment) {
            Log2.logger.debug("FragmentMonitor: %s %s", step, fragment)
        }

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = log("attached", f)
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = log("created", f)
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = log("viewCreated", f)
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = log("started", f)
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = log("resumed", f)
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = log("paused", f)
        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) = log("stopped", f)
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = log("viewDestroyed", f)
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = log("destroyed", f)
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = log("detached", f)
    }
}
