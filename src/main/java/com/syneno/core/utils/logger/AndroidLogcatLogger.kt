/*
 * Adds debug and info levels, with optional tags, to LogcatLogger.
 */
package com.syneno.core.utils.logger

interface AndroidLogcatLogger : LogcatLogger {
    fun debug(string: String)
    fun info(string: String)
    fun debug(tag: String, string: String)
    fun info(tag: String, string: String)
}
