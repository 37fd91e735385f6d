/*
 * Filters highlight entities down to those carrying a usable name, logs the original and filtered
 * sizes, and returns a read-only copy.
 */
@file:JvmName("HighlightsEntityKt")

package de.calteto.android.base.data.entities.firebase

import timber.log.Timber

/**
 * Returns a new list containing only valid entities of the source list.
 */
fun List<HighlightsEntity>.validate(): List<HighlightsEntity> {
    if (this.isEmpty()) return listOf()
    val validatedList = mutableListOf<HighlightsEntity>()

    // Since each name getter falls back to the other, one non-empty raw field suffices.
    this.forEach { entity ->
        if (!entity.name.isNullOrEmpty() || !entity.systemName.isNullOrEmpty()) {
            validatedList.add(entity)
        }
    }
    Timber.d("Validated highlights list. Original size: %d, Validated size: %d",
            this.size, validatedList.size)
    return validatedList.toList()
}
