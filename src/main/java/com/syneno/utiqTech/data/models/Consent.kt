/*
 * Serializable record of one consent entry with its raw and parsed values, change time, state and
 * version pair. JsonNames lets decoding also accept the alternate keys. isAccepted and isExpired
 * answer status checks from these fields.
 */
package com.syneno.utiqTech.data.models

import com.syneno.core.utils.dateTime.DateTimeUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
internal data class Consent(
    val name: String,
    val value: String,
    @JsonNames("parsedValue")
    val consentParsed: String,
    @JsonNames("changeDate")
    val consentTime: String,
    val consentState: String? = ACCEPTED,
    @SerialName("consentVersion")
    @JsonNames("consentVersion")
    private val version: Int,
    @SerialName("consentVersionPrevious")
    @JsonNames("consentVersionPrevious")
    private val previousVersion: Int
) {
    /**
     * If consentState is missing it defaults to accepted; an explicit null or any other string
     * gives false.
     */
    fun isAccepted() = this.consentState == ACCEPTED
    /**
     * Expiry depends only on consentTime, with the 180-day check delegated to DateTimeUtils.
     */
    fun isExpired(): Boolean = DateTimeUtils.isOlderThan180Days(this.consentTime)

    fun getPreviousVersion() = previousVersion
    fun getVersion() = version

    companion object {
        private const val REJECTED = "rejected"
        private const val ACCEPTED = "accepted"
    }
}
