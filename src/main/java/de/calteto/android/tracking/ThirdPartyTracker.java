package de.calteto.android.tracking;

/**
 * Interface for tracking functionality that is going to be used outside app, such as third party analytics.
 */
public interface ThirdPartyTracker {

    /**
     * Called from Tracker.startThirdPartyTracking, independently of the tag manager session.
     */
    void startSession();

    void stopSession();

    /**
     * Tracker only calls this for German-language PRIME or WORLDWIDE builds and for the AT and
     * AT_PRIME builds.
     */
    void pushScreen(ScreenEvent screen);

    /**
     * Gated by the same variant and language check as pushScreen.
     */
    void pushStartPlaying();

    boolean isTrackingEnabled();

    void init();

    void onActivityStarted();

    void onActivityStopped();
}
