/*
 * Plain data class of three optional id strings, all null by default and not marked serializable.
 */
package com.syneno.utiqTech.data.models

data class IdConnectData(
    val mtid: String? = null,
    val atid: String? = null,
    val attrid: String? = null,
)
