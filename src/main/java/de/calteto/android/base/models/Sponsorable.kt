/*
 * Identifiable item with a template type; only EPISODE templates report a play interaction.
 */
package de.calteto.android.base.models

import unnamed.TemplateType

interface Sponsorable : Identifiable<String> {
    val name: String?
    val templateType: TemplateType

    fun hasPlayInteraction(): Boolean = templateType == TemplateType.EPISODE
}
