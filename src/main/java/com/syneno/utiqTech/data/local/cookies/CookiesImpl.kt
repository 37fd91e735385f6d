/*
 * Keeps cookies as one serialized list in LocalStorage under a single key, and rebuilds the list
 * from storage on every read. Each read of allCookies first moves any value still under the legacy
 * key to the current key. save reads the list, merges the new cookie by name and writes the whole
 * list back. Every other member is derived from allCookies.
 */
package com.syneno.utiqTech.data.local.cookies

import com.syneno.core.data.localStorage.LocalStorage
import com.syneno.core.utils.serializer.Serializer
import com.syneno.networking.models.Cookie

internal class CookiesImpl(
    private val localStorage: LocalStorage,
    private val serializer: Serializer,
) : Cookies {
    /**
     * Returns a fresh mutable copy each time, so changes to it are lost unless written back as
     * save does; empty storage yields an empty list.
     */
    override val allCookies: MutableList<Cookie>
        get() {
            // Move cookies stored under the legacy key to the current key
            if (localStorage.hasKey(COOKIES_OLD)) {
                val cookiesOld = localStorage.getStringValue(COOKIES_OLD)
                if (cookiesOld != null) {
                    // A legacy value overwrites whatever is under the current key; if the legacy
                    // value reads as null, the legacy key is kept.
                    localStorage.save(COOKIES, cookiesOld)
                    localStorage.removeValue(COOKIES_OLD)
                }
            }
            val rawCookie = localStorage.getStringValue(COOKIES)
            return if (rawCookie != null) {
                serializer.listFromString<Cookie>(rawCookie)
                    .toMutableList()
            } else {
                mutableListOf()
            }
        }

    /**
     * Joins name=value pairs with ';' and no space, e.g. [a=1, b=2] gives "a=1;b=2"; no cookies
     * gives an empty string.
     */
    override val allCookiesAsString: String
        get() = allCookies.joinToString(";") { "${it.name}=${it.value}" }

    override val connectIdCookie: Cookie?
        get() = getCookieValueBy(CONNECT_ID)

    override fun clearCookies() {
        localStorage.removeValue(COOKIES_OLD)
        localStorage.removeValue(COOKIES)
    }

    /**
     * Matches on name only. An existing cookie always takes the new value and path, but keeps its
     * own domain and expiry when the incoming ones are null; a new name is appended. E.g. [a=1]
     * followed by save(a=2) and save(b=3) stores [a=2, b=3].
     */
    override fun save(cookie: Cookie) {
        allCookies.apply {
            val existCookie = firstOrNull { it.name == cookie.name }
            existCookie?.let {
                it.value = cookie.value
                it.path = cookie.path
                cookie.domain?.let { domain -> it.domain = domain }
                cookie.expiresAt?.let { expiresAt -> it.expiresAt = expiresAt }
            } ?: add(cookie)
        }.also {
            localStorage.save(COOKIES, serializer.listToString(it))
        }
    }

    private fun getCookieValueBy(key: String): Cookie? {
        return allCookies.firstOrNull { cookie -> cookie.name == key }
    }

    private companion object {
        const val CONNECT_ID = "connectId"
        const val COOKIES = "http_cookies"
        const val COOKIES_OLD = "appDataCookies"
    }
}
