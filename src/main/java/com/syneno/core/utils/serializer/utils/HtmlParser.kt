/*
 * Strips tags from HTML text, then returns each line of the form name = value as a name with its
 * raw value text.
 */
package com.syneno.core.utils.serializer.utils

object HtmlParser {

    fun jsKeyValuePairsFromHTML(htmlString: String, removeCurlyBraces : Boolean = false): Map<String, String?> {
        val jsPairs: MutableMap<String, String?> = mutableMapOf()

        // Remove all HTML tags
        val htmlTagRegex = "<.*?>".toRegex()
        // Each match ends at the first >, and the dot does not cross newlines.
        val cleanHtml = htmlString.replace(htmlTagRegex, "")

        // Split into lines and search for JavaScript variable definitions
        val tokens = cleanHtml.trim().lines()
        for (token in tokens) {
            if ("=" in token) {
                // Splits at the first = only: var a = b = c gives key a and value b = c.
                val parts = token.replace("var", "").trim().split("=", limit = 2)
                val key = parts[0].trim()
                val value = if (parts.size > 1) parts[1].trim() else ""
                var cleanValue = value
                if(removeCurlyBraces && cleanValue.startsWith("{") && cleanValue.endsWith("}")){
                    cleanValue = cleanValue.removeSurrounding(prefix = "{", suffix = "}" )
                }
                // A later line with the same key overwrites an earlier one.
                jsPairs[key] = cleanValue
            }
        }
        return jsPairs
    }
}
