/*
 * Basic logging contract: an enabled check, tagged or untagged logs, and pretty printing.
 */
package com.syneno.core.utils.logger

interface LogcatLogger {
    fun isLoggingEnabled() : Boolean
    fun log(string: String)
    fun log(tag: String, string: String)
    fun prettyPrint(string: String)
}
