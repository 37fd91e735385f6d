/*
 * Internal holder of a URL string and an optional useCase value.
 */
package com.syneno.utiqTech.data.models

internal class HtmlTemplateData(
    val mnoURL: String,
    val useCase: String?
) {
    /**
     * Empty companion object, which extension members can target.
     */
    companion object
}
