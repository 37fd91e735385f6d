package de.calteto.android.base.models

import android.os.Parcelable

/**
 * An item which is based on an underlying data model.
 */
interface DataModel : Parcelable
