package de.calteto.android.base.models

import android.os.Parcelable

/**
 * Base interface for data models associated with users.
 */
interface UserData : Parcelable
