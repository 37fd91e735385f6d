/*
 * Holds one screen view for Tracker.trackScreen, which hands the same instance first to the GTM
 * helper and then, if the variant and language check passes, to the third-party tracker. It pairs
 * a screen type with a string map of extra parameters.
 */
package de.calteto.android.tracking;

import java.util.HashMap;

/**
 * Data class storing data about screen event
 */
@SuppressWarnings("unused")
public class ScreenEvent {

    /**
     * The map is never null after construction, but setData can replace it with any reference,
     * including null.
     */
    private HashMap<String, String> mData;
    /**
     * Public and mutable; the no-argument constructor leaves it null until a caller assigns it.
     */
    public ScreenEventTypes event;

    public ScreenEvent() {
        mData = new HashMap<>();
    }

    public ScreenEvent(ScreenEventTypes screen) {
        mData = new HashMap<>();
        this.event = screen;
    }

    /**
     * Returns the live map rather than a copy, so callers add parameters by mutating it directly.
     */
    public HashMap<String, String> getData() {
        return mData;
    }

    /**
     * Replaces the map reference outright; entries already put into the old map are not carried
     * over.
     */
    public void setData(HashMap<String, String> mdata) {
        mData = mdata;
    }


    /**
     * All screens we track in the app
     */
    public enum ScreenEventTypes {
        /**
         * Each constant names one tracked screen; the same name can also appear in ButtonEvent or
         * LinkEvent as a separate type.
         */
        ONBOARDING,
        LOGIN,
        RECOVERY_PASSWORD,
        SIGN_UP,
        CONFIRMATION_EMAIL,
        MY_PROFILE_ANONYMOUS,
        MY_PROFILE_SNS,
        MY_PROFILE_RADIO_DE,
        MY_PROFILE,
        CHANGE_PHOTO_MENU,
        DELETE_ACCOUNT,
        LOGIN_FACEBOOK,
        LOGIN_GOOGLE,
        INFORMATION_MENU,
        IMPRESSUM,
        TERMS_AND_CONDITIONS,
        PRIVACY_POLICY,
        FEEDBACK_AND_FAQS,
        MY_STUFF,
        MY_STATIONS,
        MY_PODCASTS,
        MY_SONGS,
        RECENTLY_LISTENED,
        RECOMMENDED,
        ALARM_OVERVIEW,
        ALARM_SET_DAY,
        ALARM_SET_TIME,
        SLEEPTIMER_OVERVIEW,
        SLEEPTIMER_SET_TIME,
        DISCOVER,
        EDITORS_PICK,
        TOP_STATIONS,
        GENRES,
        CONTENT_OF_A_GENRE,
        TOPICS,
        CONTENT_OF_A_TOPIC,
        STATIONS_NEAR_YOU,
        COUNTRIES,
        CONTENT_OF_A_COUNTRY,
        PODCASTS,
        CITIES,
        CITIES_OF_A_COUNTRY,
        CONTENT_OF_A_CITY,
        LANGUAGES,
        CONTENT_OF_A_LANGUAGE,
        STATION_DETAILS,
        PODCAST_DETAILS,
        FULL_SCREEN_PLAYER,
        SEARCH_HISTORY,
        SEARCH_RESULTS,
        PLAYLIST_SEE_ALL,
        PODCAST_EPISODE_SEE_ALL_LIST,
        SINGLE_PODCAST_EPISODE,
        ACCOUNT_ACTIVATION_SCREEN,
        ERROR_ON_BOARDING_SERVER_DOWN,
        ERROR_ON_BOARDING_NO_INTERNET,
        ERROR_EMPTY_STATE_SERVER_DOWN,
        ERROR_EMPTY_STATE_NO_INTERNET,

        CAST_CHOOSER_DIALOG,
        CAST_CAST_DIALOG
    }

}
