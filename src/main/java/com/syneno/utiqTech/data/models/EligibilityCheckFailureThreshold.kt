/*
 * Serializable record with one required createdAt string, so decoding fails if that key is absent.
 */
package com.syneno.utiqTech.data.models

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityCheckFailureThreshold(
   val createdAt: String
 )
