/*
 * User data that also records whether its detail was seen.
 */
package de.calteto.android.base.models

interface DetailUserData : UserData {
    val detailSeen: Boolean
}
