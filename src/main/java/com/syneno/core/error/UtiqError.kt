/*
 * Open throwable base type that pairs an overridden message with a numeric error code.
 */
package com.syneno.core.error

open class UtiqError(override val message: String, val code: Long) : Throwable()
