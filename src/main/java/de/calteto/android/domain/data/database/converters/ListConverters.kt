/*
 * Converts Int, Long and String lists to single strings and back, returning null for null input.
 * Int and Long lists go through Gson JSON. String lists use Kotlin's toString form, such as "[a,
 * b]", and are read back by removing the outer brackets and splitting on commas.
 */
package de.calteto.android.domain.data.database.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

object ListConverters {
    private val gson: Gson = Gson()

    fun fromIntegerList(list: List<Int?>?): String? {
        return if (list == null) null else gson.toJson(list)
    }

    fun toIntegerList(value: String?): List<Int>? {
        if (value == null) return null
        val type = object : TypeToken<List<Int>>() {}.type
        return gson.fromJson(value, type)
    }

    fun fromLongList(list: List<Long?>?): String? {
        return if (list == null) null else gson.toJson(list)
    }

    fun toLongList(value: String?): List<Long>? {
        if (value == null) return null
        val type = object : TypeToken<List<Long>>() {}.type
        return gson.fromJson(value, type)
    }

    fun fromStringList(list: List<String?>?): String? {
        return list?.toString()
    }

    fun toStringList(value: String?): List<String>? {
        if (value == null) {
            return null
        }
        // A value without a leading bracket is only logged. Its first and last characters are
        // still removed.
        if (value.startsWith("[").not()) {
            Timber.e("Severe data problem, invalid list content %s", value)
        }

        // strip leading and trailing brackets
        val values = value.substring(1, value.length - 1)
        val splitValues = Regex("\\s*,\\s*").split(values, 0)

        // drop trailing empty entries
        if (splitValues.isNotEmpty()) {
            // Example: "[a, b, ]" splits to "a", "b", "" and becomes [a, b]. "[]" splits to a
            // single empty entry, so the result is emptyList.
            for (i in splitValues.indices.reversed()) {
                if (splitValues[i].isEmpty()) {
                    continue
                }

                return splitValues.subList(0, i + 1)
            }
        }
        return emptyList()
    }
}
