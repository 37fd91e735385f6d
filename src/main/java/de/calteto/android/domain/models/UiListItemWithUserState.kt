/*
 * Lets list items be compared while ignoring per-user state, which is exposed separately.
 */
package de.calteto.android.domain.models

interface UiListItemWithUserState : UiListItem {
    fun equalsExcludingUserData(other: UiListItemWithUserState): Boolean

    fun getUserData(): UserData
}
