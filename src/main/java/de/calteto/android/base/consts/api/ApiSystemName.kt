package de.calteto.android.base.consts.api

import android.os.Parcelable

/**
 * Names an API system.
 * Needs to be implemented as parcelable and provide an identifier.
 */
interface ApiSystemName :Parcelable
{
    // Implementations must return a stable, non-null string that identifies the system.
    val identifier: String
}
