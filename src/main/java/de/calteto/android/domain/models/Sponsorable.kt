/*
 * Describes a named, identifiable model; only the EPISODE template type counts as having a play
 * interaction.
 */
package de.calteto.android.domain.models

import templates.TemplateType

interface Sponsorable : DataModel, Identifiable<String> {
    val name: String

    val templateType: TemplateType

    fun hasPlayInteraction() = templateType == TemplateType.EPISODE
}
