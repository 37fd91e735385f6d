package de.calteto.android.domain.models

/**
 * Marker interface for data models.
 */
interface DataModel
