/*
 * JVM helpers that URL-decode a string as UTF-8, return a random UUID string, and hash a string's
 * UTF-8 bytes with SHA-256 into 64 lowercase hex characters.
 */
package com.syneno.core.extensions

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import unnamed.UuidSource

fun String.decodeURL(): String = URLDecoder.decode(this, StandardCharsets.UTF_8.toString())

fun UuidSource.randomUUID(): String = UUID.randomUUID().toString()

fun String.toSha256String(): String = MessageDigest
    .getInstance("SHA-256")
    .digest(encodeToByteArray())
    .fold("") { str, it -> str + "%02x".format(it) }
