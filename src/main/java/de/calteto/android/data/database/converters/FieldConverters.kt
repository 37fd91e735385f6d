package de.calteto.android.data.database.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.calteto.android.base.models.AuthProcedure

/**
 * Column converters of the app database: lists stored as JSON text.
 */
class FieldConverters(val jsonParser: Gson) {

    fun fromAuthProcedures(list: List<AuthProcedure>?): String? = list?.let { jsonParser.toJson(it) }

    fun toAuthProcedures(value: String?): List<AuthProcedure>? {
        // The anonymous subclass keeps the element type, so Gson builds AuthProcedure objects.
        val listType = object : TypeToken<List<AuthProcedure>>() {}.type
        return value?.let { jsonParser.fromJson<List<AuthProcedure>>(it, listType) }
    }
}
