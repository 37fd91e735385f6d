/*
 * User-specific playable data that adds an optional info text.
 */
package de.calteto.android.base.models

interface PlayableUserData : UserData {
    val playableInfo: String?
}
