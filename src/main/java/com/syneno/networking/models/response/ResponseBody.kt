/*
 * Tells a response with no body apart from one with text, including empty text.
 */
package com.syneno.networking.models.response

internal sealed interface ResponseBody {
    data object None : ResponseBody {
        override fun toString(): String = "None"
    }
    data class Some(val value: String) : ResponseBody
}
