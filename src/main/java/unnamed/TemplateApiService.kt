/*
 * Implements TemplateApi by building a request object for each call and handing it, together with
 * the client, to the Ktorfit converter helper, which returns a DataFlow of ResponsePayload.
 */
package unnamed

import com.syneno.networking.models.response.ResponsePayload
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.util.reflect.typeInfo

class TemplateApiService(
    val baseUrl: String,
    val client: ApiClient,
    val converterHelper: KtorfitConverterHelper,
) : TemplateApi {
    override fun fetchTemplateDataForKey(key: String, value: String): DataFlow<ResponsePayload> {
        val requestBuilder = KeyValueRequest(this, key, value, 10)
        // !! throws NullPointerException if the helper returns null for this type.
        return converterHelper.request(client, requestBuilder, typeInfo<DataFlow<ResponsePayload>>())!!
    }

    override fun fetchTemplateData(key: String): DataFlow<ResponsePayload> {
        val requestBuilder = KeyRequest(this, key, 9)
        return converterHelper.request(client, requestBuilder, typeInfo<DataFlow<ResponsePayload>>())!!
    }
}
