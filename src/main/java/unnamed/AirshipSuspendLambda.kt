package unnamed

import com.urbanairship.Airship
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Suspend lambda bodies selected by mode. The boolean field holds the argument,
// or, for modes 2, 8, 12 and 13, whether the suspending call has been started.
class AirshipSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    val mode: Byte,
) : ArityLambda(arity, completion), Function2<Any?, Any?, Any?> {
    var resumed: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (mode.toInt()) {
            // These modes copy the boolean argument into the field; the other modes reuse the
            // field as a started marker, so it begins false.
            0, 1, 3, 4, 5, 6, 7, 9, 10, 11 -> AirshipSuspendLambda(2, completion as Continuation<Any?>?, mode).also { it.resumed = value as Boolean }
            else -> AirshipSuspendLambda(2, completion as Continuation<Any?>?, mode)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode.toInt()) {
            4 -> {
                val continuation = create(p1 as Boolean, p2 as Continuation<*>) as AirshipSuspendLambda
                continuation.invokeSuspend(Unit)
                Unit
            }
            0, 1, 3, 5, 6, 7, 9, 10, 11 -> {
                val continuation = create(p1 as Boolean, p2 as Continuation<*>) as AirshipSuspendLambda
                continuation.invokeSuspend(Unit)
            }
            else -> {
                val continuation = create(p1, p2 as Continuation<*>) as AirshipSuspendLambda
                continuation.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode.toInt()) {
            // These modes return the boolean argument unchanged, while 5 and 7 return its
            // negation.
            0, 1, 3, 6, 9, 10, 11 -> resumed
            2 -> {
                if (!resumed) {
                    this.resumed = true
                    val airship = Airship.b
                    // Waits until the Airship flow emits true.
                    if (PreferenceUtils.first(airship, AirshipSuspendLambda(2, null, 1), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                true
            }
            // Mode 4 (SettingsHelper.disabled = !value, from the user's premium state) moved to
            // AppInitCoroutine.collectProducts.
            5 -> !resumed
            7 -> !resumed
            8 -> {
                // On resume the awaited value arrives as result and is returned unchanged; the
                // first pass returns whatever await returns, which may be the suspend marker.
                if (resumed) {
                    result
                } else {
                    this.resumed = true
                    val slot = AsyncHolder.pending
                    slot.await(this)
                }
            }
            // Mode 12 (re-checking the purchases on each resume) moved to PurchaseRecheck (BasePlayerActivity.onResume).
            else -> {
                // Mode 13 (combining AdsConfig's two consent signals and collecting them) moved to
                // AdsConfig.observeSignals, which AppApplication's Utiq setup launches.
                Unit
            }
        }
    }
}
