/*
 * Defines a stored cookie jar: read cookies as a list or as a header-style string, look up
 * connectId, save one cookie, or clear all.
 */
package com.syneno.utiqTech.data.local.cookies

import com.syneno.networking.models.Cookie

internal interface Cookies {
    val allCookies: List<Cookie>
    val allCookiesAsString: String
    val connectIdCookie: Cookie?

    fun save(cookie: Cookie)
    fun clearCookies()
}
