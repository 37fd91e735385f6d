/*
 * Names link taps, snackbar actions and cast connection states that Tracker passes to trackLink,
 * trackLinkCast or trackSnackbar; the constants carry no fields.
 */
package de.calteto.android.tracking;

/**
 * Types of events triggered by a link page
 */
@SuppressWarnings("unused")
public enum LinkEvent {
    CONTINUE_WITH_NO_REGISTRATION,
    REQUEST_PASSWORD,
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    RECENT_ACTIVITY,
    MY_STATIONS,
    MY_SONGS,
    MY_PODCASTS,
    TOP_STATIONS,
    GENRES,
    TOPICS,
    LOCAL_STATIONS,
    COUNTRIES,
    LANGUAGES,
    CATEGORIES,

    ARTICLE,
    ARTICLE_LINK,
    RETRY,

    CAST_ERROR,
    CAST_DISCONNECT,
    CAST_CONNECT,
    CAST_START_STREAMING

}
