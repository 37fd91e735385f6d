/*
 * Builds a cold flow that emits nothing and throws the given error when collected.
 */
package com.syneno.core.utils

import kotlinx.coroutines.flow.flow

fun <T> flowOfError(error: Throwable) = flow<T> { throw error }
