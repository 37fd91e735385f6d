package de.calteto.android.base.models

import kotlinx.parcelize.Parcelize

import unnamed.fr9

/**
 * The serialized key "id" maps onto the enum property named type.
 */
@Parcelize
data class AuthProcedure(
    @fr9("id") val type: AuthProcedureType
) : DataModel
