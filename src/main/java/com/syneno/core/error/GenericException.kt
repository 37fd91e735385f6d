/*
 * Turns a plain message into a UtiqError with the fixed code -1981.
 */
package com.syneno.core.error

class GenericException(override val message: String) : UtiqError(message, -1981)
