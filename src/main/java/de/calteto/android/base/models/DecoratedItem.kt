package de.calteto.android.base.models

/**
 * A list item that carries logos, striking colors and user data.
 */
interface DecoratedItem : UiListItem {
    val logoUrls: List<Pair<LogoResolution, String?>>
    val user: UserData?
    val strikingColors: StrikingColors

    /**
     * Lets callers compare content while ignoring changes to user data.
     */
    fun equalsExcludingUserData(obj: DecoratedItem?): Boolean
}
