/*
 * Parcelable blocking flag and string list, mapped to same-named serialized fields, defaulting to
 * false and empty.
 */
package de.calteto.android.base.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class BlockingInformation(
    @SerializedName("isBlocked") val isBlocked: Boolean = false,
    @SerializedName("isBlockedIn") val isBlockedIn: List<String> = emptyList()
) : Parcelable
