/*
 * User data for a playable, with a full-fetch flag and info.
 */
package de.calteto.android.domain.models

interface PlayableUserData : UserData {
    val hasFetchedFull: Boolean
    val playableInfo: String
}
