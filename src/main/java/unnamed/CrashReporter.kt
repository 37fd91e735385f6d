package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash reporting through Firebase Crashlytics: log() leaves a breadcrumb that travels
 * with the next report, recordException()/report() send a non-fatal error, with its extras set as
 * custom keys first. A null error is ignored.
 */
object CrashReporter {

    @JvmStatic
    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    /**
     * A warning is a breadcrumb, not an error of its own; it is written to the app's log too.
     */
    @JvmStatic
    fun warn(message: String) {
        AppLog.tree.w(message)
        log("W: $message")
    }

    @JvmStatic
    @JvmOverloads
    fun recordException(throwable: Throwable?, extras: Map<String, String>? = null) {
        if (throwable == null) {
            return
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        extras?.forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
        crashlytics.recordException(throwable)
    }

    @JvmStatic
    fun report(throwable: Throwable?, extras: Map<String, String>?) {
        recordException(throwable, extras)
    }
}
