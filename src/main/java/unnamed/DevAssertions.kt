package unnamed

import de.calteto.android.BuildConfig

/**
 * Assertions for states that only a programming error reaches: a debug build stops there, a
 * release build logs the message and goes on.
 */
object DevAssertions {

    @JvmStatic
    fun fail(message: String) {
        if (BuildConfig.DEBUG) {
            throw AssertionError(message)
        }
        Log2.logger.error(message)
    }
}
