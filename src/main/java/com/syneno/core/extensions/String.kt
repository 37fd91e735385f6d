/*
 * Decodes Base64 text to a UTF-8 string. It tries the standard alphabet with optional padding
 * first. If that throws, it falls back to the MIME variant, which skips characters outside the
 * alphabet such as line breaks. A failure in the fallback propagates to the caller.
 */
package com.syneno.core.extensions

import kotlin.io.encoding.Base64

fun String.decodedBase64String(): String {
    val defaultCodecResult = runCatching {
        Base64.withPadding(Base64.PaddingOption.PRESENT_OPTIONAL).decode(this)
    }

    if (defaultCodecResult.isFailure) {
        return Base64.Mime.withPadding(Base64.PaddingOption.PRESENT_OPTIONAL).decode(this).decodeToString()
    }

    return defaultCodecResult.getOrThrow().decodeToString()
}
