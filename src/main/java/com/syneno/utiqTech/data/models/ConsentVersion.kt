/*
 * Decodes the same consentVersion and consentVersionPrevious keys as Consent, exposing the private
 * values through getters.
 */
package com.syneno.utiqTech.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConsentVersion (
    @SerialName("consentVersion")
    private val currentVersion: Int,
    @SerialName("consentVersionPrevious")
    private val previousVersion: Int
) {
    fun getCurrentVersion() = currentVersion
    fun getPreviousVersion() = previousVersion
}
