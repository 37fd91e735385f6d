/*
 * The logging flag starts false and can only be switched on, never back off.
 */
package com.syneno.utiqTech.data.models

class UtiqOptions {
    private var enableLogging: Boolean = false
    fun setEnableLogging() {
        enableLogging = true
    }
    fun isEnableLogging(): Boolean = enableLogging
}
