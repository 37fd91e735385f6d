package com.syneno.core.utils.logger

import android.util.Log
import com.syneno.core.utils.stringFormatter.StringFormatter

class LogcatLoggerImpl(
    private val stringFormatter: StringFormatter,
    moduleName: String,
    private val redactKeys: Set<String>,
    private val isLoggingEnabled: Boolean,
) : AndroidLogcatLogger {

    /**
     *  Maximum length of a single logged chunk
     */
    private val msgLimit = 1000
    /**
     * For moduleName "core_utils" this gives the tag "CORE UTILS SDK : ".
     */
    private val tagPrefix = moduleName.uppercase().replace("_", " ") + " SDK : "

    override fun isLoggingEnabled(): Boolean {
        return isLoggingEnabled
    }

    override fun debug(string: String) {
        logInChunks(string) { Log.d(tagPrefix, it) }
    }

    override fun info(string: String) {
        logInChunks(string) { Log.i(tagPrefix, it) }
    }

    override fun log(string: String) {
        logInChunks(string) { Log.v(tagPrefix, it) }
    }

    override fun debug(
        tag: String,
        string: String,
    ) = logInChunks(
        string,
    ) { Log.d(tag, it) }

    override fun info(
        tag: String,
        string: String,
    ) = logInChunks(
        string,
    ) { Log.i(tag, it) }

    override fun log(
        tag: String,
        string: String,
    ) = logInChunks(
        string,
    ) { Log.v(tag, it) }

    override fun prettyPrint(string: String) {
        info(stringFormatter.prettyPrintableString(string))
    }

    private fun logInChunks(
        message: String,
        method: (message: String) -> Unit,
    ) {
        // Returns before redaction, so disabled logging costs no formatting work.
        if (!isLoggingEnabled()) {
            return
        }

        // Redaction runs on the whole message before splitting, so a key and its value are never
        // cut apart before matching.
        var remaining = stringFormatter.sensitiveValuesRedactedString(message, redactKeys)

        // Keep printing chunks until the message is smaller than the limit.
        while (remaining.length > msgLimit) {

            // Print a substring, until the next comma after the limit. If we can't find one pick the limit.
            val endOfLineIndex = remaining.indexOf(",", startIndex = msgLimit)
                .takeIf { it != -1 }
                ?: msgLimit

            // Print it
            val substring = remaining.substring(0, endOfLineIndex)
            // A chunk can be longer than msgLimit when the next comma is far past it; a 1500-char
            // message with a comma at 1200 logs 1200 chars, then 300.
            method(substring)

            // Keep the remaining
            remaining = remaining.substring(endOfLineIndex).trim { it <= ' ' }
        }

        // Print whatever remains
        method(remaining)
    }
}
