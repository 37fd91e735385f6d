/*
 * Serializes a Stream list to a JSON string and back with one shared Gson instance, returning null
 * for null input in both directions.
 */
package de.calteto.android.domain.data.database.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.calteto.android.domain.models.Stream

object FieldConverters {
    private val gson: Gson = Gson()

    fun fromStreams(list: List<Stream>?): String? {
        return if (list == null) null else gson.toJson(list)
    }

    fun toStreams(value: String?): List<Stream>? {
        if (value == null) return null
        // The anonymous TypeToken subclass keeps the generic List<Stream> type for Gson.
        val type = object : TypeToken<List<Stream>>() {}.type
        return gson.fromJson(value, type)
    }
}
