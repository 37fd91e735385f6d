/*
 * Pairs a base URL with its TemplateData, and @Serializable lets kotlinx.serialization encode and
 * decode it.
 */
package com.syneno.utiqTech.data.models

import kotlinx.serialization.Serializable

@Serializable
data class UtiqConfigParams(
    val baseUrl: String,
    val templateData: TemplateData
)
