/*
 * Lists every trackable screen together with the string reported to analytics through
 * getTrackingName, and makes the enum parcelable so a screen can travel in bundles. Parcelling
 * stores the constant's name rather than its identifier. CREATOR restores the constant with
 * valueOf, so the name that is written and the name that is read must match an existing constant.
 */
package de.calteto.android.tracking.trackables

import android.os.Parcel
import android.os.Parcelable

import unnamed.TrackableScreen

enum class Screen(
    @JvmField val identifier: String
) : TrackableScreen, Parcelable {

    STATION_MY("radio_my"),
    STATION_DISCOVER("radio_discover"),

    PODCAST_MY("podcast_my"),
    PODCAST_DISCOVER("podcast_discover"),

    STATION_DETAIL("station_detail"),
    PODCAST_DETAIL("podcast_detail"),
    EPISODE_DETAIL("episode_detail"),

    FULL_SCREEN_PLAYER("full_screen_player"),

    SEARCH_ALL("search_all"),
    SEARCH_RECOMMENDATION("search_recommendation"),
    SEARCH_STATION("search_station"),
    SEARCH_PODCAST("search_podcast"),
    SEARCH_EPISODE("search_episode"),

    PODCAST_FAVORITES_FULL("full_list_favorite_podcast"),
    STATION_FAVORITES_FULL("full_list_favorite_station"),

    /**
     * Here the constant name and the tracking identifier diverge completely, so searching by
     * either one will not find the other.
     */
    EPISODE_BOOKMARKS("podcast_user_playlist"),
    PODCAST_DOWNLOADS("podcast_downloads"),

    FULL_LIST("full_list"),
    EPISODE_RECENTS_FULL_LIST("full_list_last_listened_episodes"),

    SETTINGS("settings"),
    ACCOUNT_DELETE("account_delete"),
    ACCOUNT_PRIME_SUCCESS_SHEET("sign_up_info"),

    PRIME_LAYER_APP("prime_layer_app"),
    PRIME_LAYER_IAP("prime_layer_iap"),
    PRIME_LAYER_PUR("prime_layer_pur"),
    PRIME_CMP_PUR("prime_cmp_pur"),

    WEB_VIEW("web_view"),

    ONBOARDING_VALUES("onboarding_values"),
    ONBOARDING_INTERESTS("onboarding_interests"),
    ONBOARDING_LOCATION("onboarding_location"),
    ONBOARDING_NOTIFICATIONS("onboarding_notifications"),
    ONBOARDING_PRIME("onboarding_prime"),


    TV_HOME("tv_radio_discover"),
    TV_FAVORITES("tv_radio_my"), TV_TOP("tv_top100"),
    TV_HISTORY("tv_last_listened_stations"),
    TV_NEAR_BY("tv_stations_local"),
    TV_ABOUT("tv_app_info"), TV_SEARCH("tv_search_all"),

    NONE("none");

    override fun getTrackingName(): String {
        return identifier
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written instead of the ordinal, so reordering constants does not change how
        // a parcel is read back; renaming a constant does.
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Screen> = object : Parcelable.Creator<Screen> {
            // The !! throws when the parcel holds a null string, and valueOf throws
            // IllegalArgumentException for a name that is not a constant.
            override fun createFromParcel(parcel: Parcel): Screen = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Screen?> = arrayOfNulls(size)
        }
    }
}
