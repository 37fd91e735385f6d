/*
 * Holds one cookie with its fetch time and optional expiry fields, compared by value.
 */
package com.syneno.networking.models

import kotlinx.serialization.Serializable

@Serializable
internal class Cookie(
    val key: String,
    var value: String,
    var fetchTime: String,
    var ttl: String? = null,
    var expiresIn: String? = null,
) {
    /**
     * Two cookies are equal only when all five fields match, nulls included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cookie) return false

        val cookie = other as Cookie

        if (key != cookie.key) return false
        if (value != cookie.value) return false
        if (fetchTime != cookie.fetchTime) return false
        if (ttl != cookie.ttl) return false
        return expiresIn == cookie.expiresIn
    }

    /**
     * Mixes the same five fields with factor 31, with a null field counting as 0; changing a field
     * after hashing breaks hash-set lookup.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + fetchTime.hashCode()
        result = 31 * result + ttl.hashCode()
        result = 31 * result + expiresIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "Cookie(key=$key, value=$value, fetchTime=$fetchTime, ttl=$ttl, expiresIn=$expiresIn)"
    }
}
