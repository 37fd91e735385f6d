/*
 * Serializable model of a data API reply with id graph records and consents.
 */
package com.syneno.utiqTech.data.models

import kotlinx.serialization.Serializable

@Serializable
data class DataAPIResponse(
    val id: Long? = null,
    val domain: String? = null,
    val value: String? = null,
    val ttl: String? = null,
    val idGraph: List<IdGraphRecord>? = null,
    val consents: List<Consent>? = null
)
