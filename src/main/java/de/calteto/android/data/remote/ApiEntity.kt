package de.calteto.android.data.remote

import android.os.Parcelable

import de.calteto.android.base.models.DataModel

/**
 * An entity the API answers with (or is sent): validate() tells whether its fields are usable,
 * toModel() turns it into the app's model. Entities that are only sent have no model, so the
 * default conversion refuses.
 */
interface ApiEntity : Parcelable {

    fun validate(): Boolean

    fun toModel(): DataModel {
        throw UnsupportedOperationException("${javaClass.simpleName} has no model")
    }
}
