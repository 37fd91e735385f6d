/*
 * Turns a Ktor HTTP response, or a thrown error, into a Response. Error statuses become a Failure
 * carrying an HttpResponseError with the message, status, headers and method. Other statuses
 * become a Success with the headers, the Set-Cookie cookies and an optional body.
 * Success.getPayload then flattens that into a ResponsePayload with the body as plain text.
 */
package com.syneno.networking.models.response

import com.syneno.core.error.UtiqError
import com.syneno.core.extensions.toUtiqError
import com.syneno.core.utils.dateTime.DateTimeUtils
import com.syneno.networking.models.Cookie
import io.ktor.client.call.body
import io.ktor.client.call.save
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.setCookie
import io.ktor.utils.io.charsets.MalformedInputException
import unnamed.HttpResponseError

/**
 *  A generic response model used to represent either a successful or failed operation.
 * */
internal sealed interface Response {
    class Success(
        val statusCode: Int,
        val headers: Map<String, String>,
        val cookies: List<Cookie>,
        val httpMethod: String,
        val body: ResponseBody
    ) : Response {
        /**
         * A missing body becomes an empty string, so callers cannot tell a 204 from an empty 200.
         */
        fun getPayload(): ResponsePayload {
            val responseBodyString = when (body) {
                is ResponseBody.None -> {
                    ""
                }
                is ResponseBody.Some -> {
                    body.value
                }
            }
            return ResponsePayload(statusCode, headers, cookies, httpMethod, responseBodyString)
        }
    }
    class Failure(
        val e: UtiqError
    ) : Response
    companion object {
        /**
         * Wraps a thrown error through toUtiqError, so callers get one Failure shape for both
         * exceptions and HTTP errors.
         */
        fun create(throwable: Throwable): Failure {
            return Failure(throwable.toUtiqError())
        }

        /**
         * Builds a [Success] or a [Failure] from the status, headers, cookies and body of the response.
         * Status codes from 400 on give a [Failure]; 204 and 304 give a [Success] without a body.
         * */
        suspend fun create(response: HttpResponse): Response {
            val statusCode = response.status.value

            val method = response.call.request.method.value

            // Each header keeps only its first value, and names with no values are dropped; for
            // example, two Accept values keep only the first.
            val headersMap = response
                .headers
                .entries()
                .associate {
                    it.key to it.value.toList()
                }
                .filter {
                    it.value.isNotEmpty()
                }
                .mapValues {
                    it.value.first()
                }
            return if (statusCode >= 400) {
                // Saving the call buffers the body in memory so it can be read as text here.
                val errorResponseBody = response
                    .call
                    .save()
                    .response
                // Invalid UTF-8 does not stop the call: the decoding exception message becomes the
                // error text.
                val errorResponseBodyString = try {
                    errorResponseBody
                        .bodyAsText(Charsets.UTF_8)
                } catch (throwable: MalformedInputException) {
                    throwable.message
                }

                // An empty body falls back to a fixed message per status; for example, 500 gives
                // "500 UnknownError!".
                val errorMessage = when {
                    errorResponseBodyString.isEmpty() -> {
                        when (statusCode) {
                            400 -> "Bad Request!"
                            401 -> "Unauthorized!"
                            else -> "$statusCode UnknownError!"
                        }
                    }
                    else -> {
                        errorResponseBodyString
                    }
                }

                Failure(
                    HttpResponseError(errorMessage, statusCode, headersMap, method)
                )
            } else {
                // Each Set-Cookie header becomes a Cookie stamped with the current time; ttl is
                // left unset.
                val cookies = response
                    .setCookie()
                    .map {
                        Cookie(
                            key = it.name,
                            value = it.value,
                            fetchTime = DateTimeUtils.getCurrentTimeAsString(),
                            expiresIn = it.expires?.timestamp.toString()
                        )
                    }
                // Responses with these statuses carry no body under HTTP rules, so the body is not
                // read.
                val responseBody: ResponseBody = if (statusCode == 204 || statusCode == 304) {
                    ResponseBody.None
                } else {
                    ResponseBody.Some(
                        response.body<String>()
                    )
                }
                return Success(statusCode, headersMap, cookies, method, responseBody)
            }
        }
    }
}
