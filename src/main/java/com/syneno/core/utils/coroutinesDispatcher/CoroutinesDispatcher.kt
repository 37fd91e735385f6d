/*
 * Groups the standard IO, Main and Default coroutine dispatchers under fixed names so callers can
 * reference them from one place.
 */
package com.syneno.core.utils.coroutinesDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutinesDispatcher {
    val io: CoroutineDispatcher = Dispatchers.IO
    val ui: CoroutineDispatcher = Dispatchers.Main
    val default: CoroutineDispatcher = Dispatchers.Default
}
