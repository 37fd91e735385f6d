/*
 * Formats strings for display: valid JSON is re-encoded through the shared JSON config, text
 * containing markup has its script blocks reflowed, and anything else comes back unchanged.
 * Redaction hides the values that follow any of the given keys. Both rewriting paths pass
 * RegexSplitter.replace a lambda that builds the replacement text for each match.
 */
package com.syneno.core.utils.stringFormatter

import com.syneno.core.utils.serializer.utils.JsonSerializerConfigProvider
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonElement
import unnamed.RegexSplitter

internal class StringFormatterImpl : StringFormatter {
    /**
     * Read once per instance; its settings decide how the JSON output is laid out.
     */
    private val jsonConfig = JsonSerializerConfigProvider.getJsonConfig()

    /**
     * Any parse or encode failure returns the input prefixed with "Invalid JSON: " rather than
     * throwing.
     */
    private fun reformatJson(jsonString: String): String {
        val format = jsonConfig
        return runCatching {
            format.encodeToString(
                JsonElement.serializer(),
                format.decodeFromString(JsonElement.Companion.serializer(), jsonString)
            )
        }.getOrElse { "Invalid JSON: $jsonString" }
    }

    override fun prettyPrintableString(string: String): String {
        // The branches test the trimmed text, but when neither matches, the untrimmed original is
        // returned.
        val safeString = string.trim()
        val jsonElement = runCatching {
            jsonConfig.decodeFromString(JsonElement.Companion.serializer(), safeString)
        }

        var prettyPrintableString = string
        when {
            jsonElement.isSuccess -> {
                prettyPrintableString = reformatJson(safeString)
            }

            // Looks for HTML/XML-like markup before formatting the embedded scripts
            Pattern.compile(
                /* regex = */ "(?s)<\\s*([a-zA-Z]+)(\\s+[^>]+)?\\s*(/?>.*?</\\s*\\1\\s*>|/?>)?"
            ).matcher(safeString).find() -> {
                // Group 1 is the whitespace before the tag, reused as indentation; group 2 is the
                // script body, matched lazily so each script element is handled on its own.
                val regex = "(\\s*)<script[^>]*>([\\s\\S]*?)</script>"
                val transformed = RegexSplitter(regex).replace(safeString) { matchResult ->
                    val originalScriptBlock = matchResult.value
                    val jsContent = matchResult.groupValues[2]
                    val leadingWhitespace = matchResult.groupValues[1]

                    // Bodies starting with this exact prefix pass through untouched.
                    if (jsContent.startsWith("(function(a,b,c,d,e){").not()) {
                        val done = runCatching {
                            // Example: "f(x);}" becomes "f (x) ;\n}\n", and then each non-empty
                            // line is trimmed and indented.
                            var formatted = jsContent
                                .replace(";", ";\n")   // new line after each statement
                                .replace("(", " (")     // clean spacing
                                .replace(")", ") ")
                                .replace("{", "{\n")    // block start on new line
                                .replace("}", "}\n")    // block end on own line
                            formatted = formatted.lines()
                                .joinToString("\n") { line ->
                                    val trimmed = line.trim()
                                    if (trimmed.isEmpty()) trimmed
                                    else leadingWhitespace + trimmed
                                }

                            // Replaces only the body inside the matched block, keeping the tags
                            // and leading whitespace; any exception falls back to the original
                            // block.
                            originalScriptBlock.replace(
                                oldValue = jsContent,
                                newValue = formatted
                            )
                        }
                        val returnableString = done.getOrElse {
                            originalScriptBlock
                        }
                        returnableString
                    } else {
                        // return original String
                        originalScriptBlock
                    }
                }
                prettyPrintableString = transformed
            }
        }

        return prettyPrintableString
    }

    override fun sensitiveValuesRedactedString(string: String, redactKeys: Set<String>): String {
        if (redactKeys.isEmpty()) return string

        // The keys are joined into one raw regex alternation. Example: the key token on
        // "token=abc123;" matches the value "abc123", which stops at a quote, space, comma,
        // semicolon or brace, giving "token=REDACTED;".
        val regex = "([\"'\\s]?)(${redactKeys.joinToString(separator = "|")})([\"'\\s]*[:=]\\s*[\"']?)([^\"'\\s,;}]+)([\"']?)"
        val regexSplitter = RegexSplitter(regex, 0)
        return regexSplitter.replace(string) { match ->
            "${match.groupValues[1]}${match.groupValues[2]}${match.groupValues[3]}REDACTED"
        }
    }
}
