/*
 * Lets Ktorfit service methods return a Flow. The factory gives a converter only when the declared
 * return type is Flow, and that converter wraps the request in a flow that emits one deserialized
 * body.
 */
package com.syneno.networking.restClient.responseConverter

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FlowResponseConverter : Converter.Factory {
    override fun responseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit
    ): Converter.ResponseConverter<HttpResponse, *>? {
        // Only the raw class is compared, and any other return type gets null.
        return if (typeData.typeInfo.type == Flow::class) {
            object : Converter.ResponseConverter<HttpResponse, Flow<*>> {
                // The request runs lazily, once the returned flow is collected
                override fun convert(getResponse: suspend () -> HttpResponse): Flow<*> {
                    return flow {
                        val response = getResponse()
                        // The flow's type argument, such as User in Flow<User>, picks what the
                        // body is decoded into.
                        val deserializedType = typeData.typeArgs[0]
                        // One value is emitted, after which the flow completes.
                        emit(response.body<Any?>(deserializedType.typeInfo))
                    }
                }
            }
        } else null
    }
}
