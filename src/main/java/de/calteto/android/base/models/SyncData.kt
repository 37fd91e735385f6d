package de.calteto.android.base.models

/**
 * Base interface for syncable data models.
 */
interface SyncData : UserData {
    /**
     * Implementations decide both flags; shown code only declares them.
     */
    val isMarkedForDeletion: Boolean

    val isSynced: Boolean
}
