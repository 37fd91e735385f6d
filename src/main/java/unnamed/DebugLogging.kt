package unnamed

import timber.log.Timber

/**
 * Forced debug logging (the debug settings' "KEY_DEBUG_LOG_FORCED"): when forced, a logcat tree is
 * planted if none is yet; when not, every planted tree is removed.
 */
object DebugLogging {
    @JvmStatic
    fun setForced(forced: Boolean) {
        if (forced) {
            if (Timber.treeCount == 0) {
                Timber.plant(Timber.DebugTree())
                Timber.d("LogTree planted")
            }
        } else {
            Timber.d("Removing LogTree")
            Timber.uprootAll()
        }
    }
}
