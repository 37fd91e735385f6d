/*
 * Parcelable model whose type comes from the serialized field named id.
 */
package de.calteto.android.base.models

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class AuthProcedure(
    @SerializedName("id") val type: AuthProcedureType
) : DataModel
