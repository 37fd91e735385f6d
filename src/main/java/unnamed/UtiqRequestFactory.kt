/*
 * Sends an MNO precheck request. The arguments are packed into a PrecheckRequest, which
 * converterHelper.request runs with the client and the full return type, giving back the AsyncFlow
 * of ResponsePayload.
 */
package unnamed

import com.syneno.networking.models.response.ResponsePayload

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.util.reflect.typeInfo

/**
 * Implementation of [MnoPrecheckApi] that sends its requests through [KtorfitConverterHelper].
 */
@Suppress("unused")
class UtiqRequestFactory(
    val baseUrl: String,
    val requestClient: ApiClient,
    val converterHelper: KtorfitConverterHelper
) : MnoPrecheckApi {
    override fun precheck(
        apiToken: String,
        jwt: String?,
        url: String
    ): AsyncFlow<ResponsePayload> {
        // url is passed before jwt, which is the reverse of precheck's parameter order.
        val block = PrecheckRequest(this, apiToken, url, jwt)

        // Captures the full generic type, AsyncFlow of ResponsePayload, so the converter can
        // choose how to produce the result from it.
        val returnTypeInfo0 = typeInfo<AsyncFlow<ResponsePayload>>()
        val returnTypeInfo = returnTypeInfo0

        return converterHelper.request(requestClient, block, returnTypeInfo)
    }

}
