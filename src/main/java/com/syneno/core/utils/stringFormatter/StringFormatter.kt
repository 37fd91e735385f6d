/*
 * Declares two string operations: pretty printing, and hiding the values of given keys.
 */
package com.syneno.core.utils.stringFormatter

internal interface StringFormatter {
    fun prettyPrintableString(string: String): String
    fun sensitiveValuesRedactedString(
        string: String,
        redactKeys: Set<String>
    ): String
}
