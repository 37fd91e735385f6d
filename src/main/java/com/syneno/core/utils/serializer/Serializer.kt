/*
 * Converts objects, lists and string-keyed maps to and from JSON text, with the target type given
 * as a KClass at runtime, and extracts key = value pairs from HTML.
 */
package com.syneno.core.utils.serializer

import kotlin.reflect.KClass

interface Serializer {
    fun <T : Any> objectToString(
        obj: T,
        clazz: KClass<*>
    ): String

    fun <T> listToString(
        list: List<T>,
        clazz: KClass<*>
    ): String

    fun <T> objectFromString(
        string: String,
        clazz: KClass<*>
    ): T

    fun <T> listFromString(
        string: String,
        clazz: KClass<*>
    ): List<T>

    fun mapToString(map: Map<String, Any?>): String
    fun <T> objectFromMap(
        map: Map<String, Any?>,
        clazz: KClass<*>
    ): T

    fun mapFromString(string: String): Map<String, Any>
    /**
     * With removeExtraDoubleQuotes set, string values lose their JSON quotes.
     */
    fun mapFromString(string: String, removeExtraDoubleQuotes: Boolean = false): Map<String, String>

    fun jsKeyValuePairsFromHTML(htmlString: String, removeCurleyBraces: Boolean = false) : Map<String, String?>


}
