package unnamed

import timber.log.Timber

/**
 * The app's log: every call goes through Timber's forest to the trees that are planted (see
 * DebugLogging), so nothing is written while none is.
 */
object AppLog {
    @JvmField
    val tree: Timber.Tree = Timber.Forest
}
