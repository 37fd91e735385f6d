/*
 * Categories a TranslatedTagSection can carry, read back through its getType.
 */
package de.calteto.android.viewmodel.type;

public enum TranslatedTagSectionType {
    GENRES,
    TOPICS,
    COUNTRIES,
    LANGUAGES,
    CITIES,
    CITIES_FROM_COUNTRY,
    NONE
}
