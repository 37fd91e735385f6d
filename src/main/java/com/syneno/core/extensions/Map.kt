/*
 * Looks up a key, ignoring case by default; when several keys differ only in case, the first entry
 * found wins.
 */
package com.syneno.core.extensions

fun <T> Map<String, T>.getOrNull(key: String, ignoreKeyCase: Boolean = true): T? {
    if (ignoreKeyCase) {
        return this.entries.find { it.key.lowercase() == key.lowercase() }?.value
    }
    return this[key]
}
