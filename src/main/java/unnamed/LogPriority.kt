package unnamed

import android.util.Log

/**
 * Log levels as android.util.Log numbers them, for SDK configs that take a minimum level.
 */
object LogPriority {
    const val VERBOSE = Log.VERBOSE
    const val ASSERT = Log.ASSERT
}
