/*
 * Bridges JsonElement trees and plain Kotlin values: toJsonElement wraps nulls, strings, numbers,
 * booleans, maps and lists recursively, and flattenToString reads text back out.
 */
@file:JvmName("ExtensionsKt")

package com.syneno.core.utils.serializer.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun JsonElement.flattenToString(): String = when {
    // Primitives give their raw content, so the JSON string "a" yields a without quotes; objects
    // and arrays give JSON text.
    this is JsonPrimitive -> content
    else -> toString()
}

fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Map<*, *> -> JsonObject(this.mapKeys { it.key.toString() }
        .mapValues { it.value.toJsonElement() })

    is List<*> -> JsonArray(this.map { it.toJsonElement() })

    else -> error("Unsupported type: ${this::class}")
}

fun Map<String, Any?>.toJsonElement(): JsonElement =
    this.mapValues { it.value.toJsonElement() }.let {
        JsonObject(it)
    }
