/*
 * Holds the status, headers, cookies, method and body text of an HTTP response in a serializable
 * form.
 */
package com.syneno.networking.models.response

import com.syneno.core.extensions.getOrNull
import com.syneno.networking.models.Cookie
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePayload(
    val statusCode: Int,
    val headers: Map<String, String>,
    val cookies: List<Cookie>,
    val httpMethod: String,
    val data: String,
) {
    /**
     * Computed once at construction from the headers map under the key "set-cookie".
     */
    val setCookieHeader: String? = headers.getOrNull("set-cookie")
}
