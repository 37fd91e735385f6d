/*
 * Holds the single Json setup that the serializers share.
 */
package com.syneno.core.utils.serializer.utils

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
object JsonSerializerConfigProvider{

    val jsonConfig: Json = Json {
        ignoreUnknownKeys = true
        // Properties left at their default values are still written out.
        encodeDefaults = true
        allowStructuredMapKeys = true
        // Example: the property userId is written and read as user_id.
        namingStrategy = JsonNamingStrategy.SnakeCase
        allowTrailingComma = true
        allowComments = true
        prettyPrint = false
    }
}
