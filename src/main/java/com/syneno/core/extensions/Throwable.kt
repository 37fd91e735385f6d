/*
 * Converts any throwable to a UtiqError: UtiqErrors pass through unchanged, and others become
 * GenericException with their message, or describe() when the message is null.
 */
package com.syneno.core.extensions

import com.syneno.core.error.GenericException
import com.syneno.core.error.UtiqError
import unnamed.describe

fun Throwable.toUtiqError(): UtiqError {
    if (this is UtiqError) return this

    return GenericException(this.message ?: describe())
}
