package de.calteto.android.data.utils

import android.net.Uri

object UrlUtils {

    /**
     * Appends one slash unless present, so "/a" and "/a/" compare equal.
     */
    private fun normalizePath(path: String): String {
        return if (!path.endsWith("/")) {
            "$path/"
        } else path
    }

    // Same host (case-insensitive) and same path, ignoring a trailing slash
    fun Uri.looselyEquals(other: Uri?): Boolean {
        if (other == null) return false
        if (this == other) return true
        return host.equals(other.host, true) &&
                normalizePath(path!!) == normalizePath(other.path!!)
    }

    fun String.normalizeToUrl(): String {
        // Strips all leading and trailing chars up to space, including control characters.
        val trimmed = trim { it <= ' ' }
        return when {
            trimmed.startsWith("https://") -> trimmed
            trimmed.startsWith("http://") -> trimmed
            else -> "https://$trimmed"
        }
    }
}
