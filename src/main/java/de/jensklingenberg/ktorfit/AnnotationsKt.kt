/*
 * Declares the attribute key under which Ktorfit keeps a request's annotation list, plus read-only
 * properties that fetch it from requests and messages, giving an empty list when absent.
 */
@file:JvmName("AnnotationsKt")

package de.jensklingenberg.ktorfit

import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import unnamed.AttributeKey
import unnamed.HttpMessage
import unnamed.HttpRequestBuilder

val annotationsAttributeKey: AttributeKey<List<Any>> = AttributeKey(
    "__ktorfit_attribute_annotations",
    TypeInfo(
        List::class,
        try {
            // If typeOf throws, the key still carries List::class with a null type.
            typeOf<List<Any>>()
        } catch (e: Throwable) {
            null
        }
    )
)

val HttpMessage.annotations: List<Any>
    get() = attributes.getOrNull(annotationsAttributeKey) ?: emptyList()

val HttpRequestBuilder.annotations: List<Any>
    get() = attributes.getOrNull(annotationsAttributeKey) ?: emptyList()
