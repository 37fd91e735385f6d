package de.calteto.android.tracking;

/**
 * Types of events triggered by UI switches. Some set true, some false.
 */
@SuppressWarnings("unused")
public enum SwitchEvent {
    /**
     * Each setting has an ON and an OFF constant, so a toggle is sent as one value, never as a
     * separate flag.
     */
    NEWSLETTER_ON,
    NEWSLETTER_OFF,

    OPT_OUT_TRACKING_ON,
    OPT_OUT_TRACKING_OFF,

    OPT_OUT_THIRD_PARTY_ON,
    OPT_OUT_THIRD_PARTY_OFF,

    ACTIVE_ON,
    ACTIVE_OFF,

    DAY_ON,
    DAY_OFF,

}
