package de.calteto.android.domain.models

interface DecoratedItem : UiListItem, Sponsorable {
    /**
     * Each entry pairs a resolution with a possibly null or blank URL; getBestLogoUrl skips such
     * entries.
     */
    val logoUrls: List<Pair<LogoResolution, String?>>
    val userData: UserData?
    val strikingColors: StrikingColors

    /**
     * @return true if "this" has the same content as [other]
     * Ignore content stored in [userData]
     */
    fun equalsExcludingUserData(other: DecoratedItem): Boolean
}
