/*
 * Implements Serializer with kotlinx.serialization, using the shared Json from
 * JsonSerializerConfigProvider. The four typed methods look up the class's serializer through
 * serializerOrNull and throw IllegalArgumentException when it has none; the list methods wrap that
 * serializer in ListSerializer. The map methods work through JsonElement trees built by
 * toJsonElement. objectFromMap chains mapToString into objectFromString, so a map is decoded
 * exactly like JSON text.
 */
package com.syneno.core.utils.serializer

import com.syneno.core.utils.serializer.utils.HtmlParser
import com.syneno.core.utils.serializer.utils.JsonSerializerConfigProvider
import com.syneno.core.utils.serializer.utils.toJsonElement
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializerOrNull
import unnamed.jr9
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
class SerializerImpl : Serializer {

    private val jsonConfig = JsonSerializerConfigProvider.jsonConfig

    override fun <T : Any> objectToString(
        obj: T,
        clazz: KClass<*>
    ): String {
        jr9.a(jsonConfig.serializersModule, clazz)
        val serializer = clazz.serializerOrNull()
            ?: throw IllegalArgumentException("Class ${clazz.simpleName} is not serializable")
        // The cast is unchecked, so a mismatch between clazz and obj only shows up during
        // encoding.
        return jsonConfig.encodeToString(serializer as KSerializer<T>, obj)
    }

    override fun <T> listToString(
        list: List<T>,
        clazz: KClass<*>
    ): String {
        jr9.a(jsonConfig.serializersModule, clazz)
        val serializer = clazz.serializerOrNull()
            ?: throw IllegalArgumentException("Class ${clazz.simpleName} is not serializable")
        return jsonConfig.encodeToString(ListSerializer(serializer as KSerializer<T>), list)
    }

    override fun <T> objectFromString(
        string: String,
        clazz: KClass<*>
    ): T {
        jr9.a(jsonConfig.serializersModule, clazz)
        val serializer = clazz.serializerOrNull()
            ?: throw IllegalArgumentException("Class ${clazz.simpleName} is not serializable")
        // Unknown JSON keys are ignored, and snake_case keys map to camelCase properties, as set
        // in jsonConfig.
        return jsonConfig.decodeFromString(serializer as KSerializer<T>, string)
    }

    override fun <T> listFromString(
        string: String,
        clazz: KClass<*>
    ): List<T> {
        jr9.a(jsonConfig.serializersModule, clazz)
        val serializer = clazz.serializerOrNull()
            ?: throw IllegalArgumentException("Class ${clazz.simpleName} is not serializable")
        return jsonConfig.decodeFromString(ListSerializer(serializer as KSerializer<T>), string)
    }

    override fun mapToString(map: Map<String, Any?>): String {
        // Each value must be null, a JsonElement, String, Number, Boolean, Map or List; anything
        // else makes toJsonElement throw IllegalStateException.
        val jsonObject = JsonObject(map.mapValues { it.value.toJsonElement() })
        return jsonConfig.encodeToString(JsonObject.serializer(), jsonObject)
    }

    override fun <T> objectFromMap(
        map: Map<String, Any?>,
        clazz: KClass<*>
    ): T {
        // Example: mapOf("user_id" to 5) becomes {"user_id":5}, which then fills a property named
        // userId under the snake case strategy.
        return objectFromString(mapToString(map), clazz)
    }

    override fun mapFromString(string: String): Map<String, Any> {
        // Throws if the text is not a JSON object; values stay JsonElements, because toJsonElement
        // returns elements unchanged.
        return jsonConfig.parseToJsonElement(string).jsonObject.toMap()
            .mapValues { it.value.toJsonElement() }
    }

    override fun mapFromString(string: String, removeExtraDoubleQuotes : Boolean): Map<String, String> {
        return mapFromString(string).mapValues {
            var value = it.value.toString()
            // JSON string values keep their surrounding quotes in toString()
            if (removeExtraDoubleQuotes) {
                // Example: {"a":"x","b":2} gives a="x" with its quotes and b=2; with the flag set,
                // a becomes x. Nested objects and arrays stay as JSON text.
                value = value.removeSurrounding("\"")
            }
            value
        }
    }

    override fun jsKeyValuePairsFromHTML(
        htmlString: String,
        removeCurleyBraces: Boolean
    ): Map<String, String?> {
        return HtmlParser.jsKeyValuePairsFromHTML(htmlString, removeCurleyBraces)
    }


}
