/*
 * Downloads the SDK configuration text for a token, retries failures that are not network errors,
 * and parses the text into a map with the serializer. Failures are logged and rethrown as
 * SdkConfigError, with a separate error for unauthorized responses.
 */
package com.syneno.utiqTech.initializer.sdkConfigsLoader

import com.syneno.core.extensions.toSha256String
import com.syneno.core.utils.logger.LogcatLogger
import com.syneno.core.utils.serializer.Serializer
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import unnamed.NetworkException
import unnamed.RemoteSource
import unnamed.SdkConfigError
import unnamed.toLogMessage

internal class SdkConfigsLoaderImpl internal constructor(
    private val serializer: Serializer,
    private val configAPIs: RemoteSource,
    private val logger: LogcatLogger,
) : SdkConfigsLoader {
    /**
     * With 2, attempts 0 and 1 are retried, so the fetch can run up to three times.
     */
    private var maxNumberOfRetryInitialize: Int = 2

    private fun fetchSdkConfigs(token: String): Flow<String> {
        return with(configAPIs) {
            // The token is sent only as its SHA-256 hash, and a NetworkException is never retried.
            fetchConfigs("https://sdk.service.example/auth/api-key", "Bearer ${token.toSha256String()}")
                .retryWhen { cause, attempt ->
                    cause !is NetworkException && attempt < maxNumberOfRetryInitialize
                }
                .map { it.data }
                .catch {
                    logger.log(it.toLogMessage())
                    // An HTTP 401 gets its own error; any other failure, including other HTTP
                    // codes, gets the generic message.
                    if (it is NetworkException && it.code.toInt() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        throw SdkConfigError(6.toByte())
                    } else {
                        throw SdkConfigError("Failed to fetch SDK configs!, SDK will not initialize!", -1988L)
                    }
                }
        }
    }

    override fun fetchSdkConfigsMap(sdkToken: String): Flow<Map<String, Any>> {
        // Parsing happens after the catch, so a parse failure reaches the collector unconverted.
        return fetchSdkConfigs(sdkToken).map { serializer.mapFromString(it) }
    }
}
