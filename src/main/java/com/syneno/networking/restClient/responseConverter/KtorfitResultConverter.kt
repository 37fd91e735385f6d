/*
 * Maps Ktorfit's call outcome onto the app's Response type, using the matching create overload for
 * each case.
 */
package com.syneno.networking.restClient.responseConverter

import com.syneno.networking.models.response.Response
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import io.ktor.client.statement.HttpResponse

class KtorfitResultConverter : Converter.SuspendResponseConverter<HttpResponse, Any> {

    /**
     * The result type is Any because the factory hands this converter out for Response-typed
     * methods.
     */
    override suspend fun convert(result: KtorfitResult): Any {
        return when (result) {
            is KtorfitResult.Failure -> Response.Companion.create(result.throwable)
            is KtorfitResult.Success -> Response.Companion.create(result.response)
        }
    }

}
