/*
 * Fetches template payloads from the remote source and parses each emitted payload's data string
 * into TemplateData.
 */
package com.syneno.utiqTech.initializer.templateDataLoader

import com.syneno.core.utils.serializer.Serializer
import com.syneno.utiqTech.data.models.TemplateData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class TemplateDataLoaderImpl(
    private val serializer: Serializer, private val configAPIs: RemoteSource
) : TemplateDataLoader {

    override fun fetchTemplateData(url: String): Flow<TemplateData> {
        // The parse runs once for each emission, and only when the returned Flow is collected.
        return configAPIs.fetchTemplateData(url).map { configWorkFlow ->
            serializer.objectFromString(configWorkFlow.data, TemplateData::class)
        }
    }

}
