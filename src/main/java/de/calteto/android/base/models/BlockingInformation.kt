package de.calteto.android.base.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import unnamed.fr9

/**
 * Both fields default, so a missing key yields not blocked and an empty list.
 */
@Parcelize
data class BlockingInformation(
    @fr9("isBlocked") val isBlocked: Boolean = false,
    @fr9("isBlockedIn") val isBlockedIn: List<String> = emptyList()
) : Parcelable
