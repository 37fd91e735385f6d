/*
 * Enumerates the button actions that Tracker.trackButton hands to the GTM helper. Constants are
 * grouped by the UI area named in the comment above each block. They carry no fields, so each
 * value is identified only by its name and ordinal, and adding or reordering constants shifts the
 * ordinal of every later one.
 */
package de.calteto.android.tracking;

/**
 * Types of events triggered by a button push
 */
@SuppressWarnings("unused")
public enum ButtonEvent {
    //Onboarding & Profile
    LOGIN_FACEBOOK,
    LOGIN_GOOGLE,
    LOGIN_RADIO_DE,
    LOGIN_FROM_ANONYMOUS,
    CREATE_NEW_ACCOUNT,
    LOGIN_LOGIN,
    RESET_PASSWORD,
    CREATE_ACCOUNT,
    EMAIL_CONFIRMED,
    LOGIN,
    DELETE_ACCOUNT,
    LOGOUT,
    CHANGE_PHOTO,
    TAKE_PHOTO,
    OPEN_GALLERY,
    CONFIRM_DELETE_ACCOUNT,
    CONFIRM_FACEBOOK,
    CONFIRM_GOOGLE_PLUS,
    //Navigation drawer
    MENU,
    ABOUT,
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    FEEDBACK_AND_FAQ,
    PRIME,
    RADIO_PT,
    PROFILE,

    //Buttons inside/ Full screen player
    TIMER,
    ALARM,
    TO_FAVORITE_STATION,
    UN_FAVORITE_STATION,
    TO_FAVORITE_SONG,
    UN_FAVORITE_SONG,
    SHARE,
    STATION,
    TRANSLATED_TAG,

    //Sort Buttons
    SHOW_ALL,
    A_Z,
    CHRONOLOGICAL,
    MOST_HEARD,

    /**
     * This block has no heading of its own and follows the sort buttons, so group membership here
     * is not stated by the code.
     */
    GENRES,
    SONG,
    ALL,
    STATIONS,
    PODCASTS,

    //Timers
    ALARM_STATION,
    ALARM_TIME,
    ALARM_PLANNER,
    SLEEPTIMER_STATION,
    SLEEPTIMER_TIME,
    TIME,

    //settings
    ADD,
    REMOVE,
    PLAYLIST_SEE_ALL,
    FAMILY_STATIONS_SEE_ALL,
    SIMILAR_SEE_ALL,
    EPISODES_SEE_ALL,
    PLAY,
    PAUSE,
    STOP,
    BACK,
    SEARCH,
    LATEST_SEARCH_NUMBER,

    //Main Navigation
    MY_STUFF,
    DISCOVER,
    MAGAZINE,

    //alert dialog buttons
    CANCEL,
    LIKE,
    FILTERNAME,
    TWITTER,
    GOOGLE_PLUS,
    FACEBOOK,
    MAIL,
    MAGAZINE_SHARE,
    ACCOUNT_ACTIVATION_SUCCESS,
    ACCOUNT_ACTIVATION_FAILED,

    /**
     * These last three constants also sit outside any labelled group.
     */
    SEARCH_CLICK,
    EXIT_OK,
    EXIT_CANCEL

}
