/*
 * Gives suspend service methods declared to return Response the KtorfitResultConverter, and
 * returns null for every other return type.
 */
package com.syneno.networking.restClient.responseConverter

import com.syneno.networking.models.response.Response
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.statement.HttpResponse

class SuspendResponseConverter : Converter.Factory {
    override fun suspendResponseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit
    ): Converter.SuspendResponseConverter<HttpResponse, *>? {

        // Only the class is compared, not its type arguments.
        return if (typeData.typeInfo.type == Response::class) {
            KtorfitResultConverter()
        } else null
    }
}
