/*
 * Parcelable user record: id, email, auth procedures and creation time in milliseconds.
 */
package de.calteto.android.base.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val id: String,
    val email: String,
    val authProcedures: List<AuthProcedure>,
    val createdAtMilliseconds: Long
) : DataModel
