@file:JvmName("LogTreeNames")

package unnamed

import timber.log.Timber

// The long names part of the app logs through AppLog.tree with; each is Timber's call of that
// priority, with the same format arguments.

fun Timber.Tree.verbose(message: String?, vararg args: Any?) = v(message, *args)

fun Timber.Tree.debug(message: String?, vararg args: Any?) = d(message, *args)

fun Timber.Tree.info(message: String?, vararg args: Any?) = i(message, *args)

fun Timber.Tree.warn(message: String?, vararg args: Any?) = w(message, *args)

fun Timber.Tree.warn(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
