/*
 * Declares the contract for loading template data from a URL as a Flow.
 */
package com.syneno.utiqTech.initializer.templateDataLoader

import com.syneno.utiqTech.data.models.TemplateData
import kotlinx.coroutines.flow.Flow

internal interface TemplateDataLoader {

    fun fetchTemplateData(url: String): Flow<TemplateData>

}
