/*
 * Routes app tracking calls to two collaborators supplied at construction: a GtmHelper, which
 * receives button, link, switch, swipe, search, login and connectivity events, and a
 * ThirdPartyTracker. Both collaborators receive their own session start and stop and init calls.
 * Screen and start-playing pushes to the third-party tracker depend on app variant and device
 * language, and this check is re-evaluated on every call through AppUtils and Locale.getDefault().
 * Stream and sticky-player methods have empty bodies, so calls to them record nothing.
 */
package de.calteto.android.tracking;

import de.calteto.android.tracking.gtm.GtmHelper;
import de.calteto.android.util.AppUtils;

import java.util.Locale;

/**
 * Tracking functionality that is being used inside app, i.e. Google Tag Manager,
 * plus forwarding to the third party tracker.
 */
@SuppressWarnings("unused")
public class Tracker {

    public static final int RESULT_POSITION_NOT_RELEVANT = -1;
    public static final String EMPTY = "";
    private final String TAG = Tracker.class.getSimpleName();
    private final GtmHelper mGtmHelper;
    private final ThirdPartyTracker mThirdPartyTracker;

    /**
     * Duration steps are in seconds: 60, 1800, 3600 and 43200.
     */
    private static final int ONE_MINUTE = 1 * 60;
    private static final int HALF_HOUR = ONE_MINUTE * 30;
    private static final int ONE_HOUR = ONE_MINUTE * 60;
    private static final int HALF_DAY = ONE_HOUR * 12;

    /**
     * Neither argument is checked, so a null one only fails when a method first delegates to it.
     */
    public Tracker(GtmHelper gtmHelper, ThirdPartyTracker thirdPartyTracker) {
        mGtmHelper = gtmHelper;
        mThirdPartyTracker = thirdPartyTracker;
    }

    /**
     * Initialises the GTM helper before the third-party tracker; if the first init throws, the
     * second never runs.
     */
    public void init() {
        mGtmHelper.init();
        mThirdPartyTracker.init();
    }

    public void startGtmTracking() {
        mGtmHelper.startSession();
    }

    public void startThirdPartyTracking() {
        mThirdPartyTracker.startSession();
    }

    public void stopGtmTracking() {
        mGtmHelper.stopSession();
    }

    public void stopThirdPartyTracking() {
        mThirdPartyTracker.stopSession();
    }

    public void trackAppStart() {
        mGtmHelper.pushAppStart();
    }

    public void onActivityStartedThirdPartyTracking() {
        mThirdPartyTracker.onActivityStarted();
    }

    public void onActivityStoppedThirdPartyTracking() {
        mThirdPartyTracker.onActivityStopped();
    }

    public boolean isGtmTrackingEnabled() {
        return mGtmHelper.isTrackingEnabled();
    }

    public boolean isThirdPartyTrackingEnabled() {
        return mThirdPartyTracker.isTrackingEnabled();
    }

    public void trackScreen(ScreenEvent event) {
        // The GTM push happens unconditionally and first. For example, WORLDWIDE on a
        // French-language device skips the third-party push, while AT pushes in any language.
        mGtmHelper.pushScreen(event);
        // third party tracking only for German-language PRIME/WORLDWIDE and for the AT variants
        if (((AppUtils.getAppVariant() == AppUtils.AppVariant.PRIME || (AppUtils.getAppVariant() == AppUtils.AppVariant.WORLDWIDE)) && Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) || AppUtils.getAppVariant() == AppUtils.AppVariant.AT || AppUtils.getAppVariant() == AppUtils.AppVariant.AT_PRIME)
            mThirdPartyTracker.pushScreen(event);
    }

    public void trackButton(ButtonEvent event) {
        mGtmHelper.pushButton(event);
    }

    public void trackButton(ButtonEvent event, String buttonName, String clickSource, int position) {
        mGtmHelper.pushButton(event, buttonName, clickSource, position);
    }

    public void trackButton(String buttonName) {
        mGtmHelper.pushButton(buttonName);
    }

    public void trackLink(LinkEvent event) {
        mGtmHelper.pushLink(event);
    }

    public void trackLinkCast(LinkEvent event, String type){
        mGtmHelper.pushLinkCast(event,type);
    }

    /**
     * Passes an empty string as the cast type.
     */
    public void trackLinkCast(LinkEvent event){
        mGtmHelper.pushLinkCast(event, "");
    }

    public void trackSnackbar(LinkEvent event) {
        mGtmHelper.pushSnackbar(event);
    }

    public void trackSwitch(SwitchEvent event) {
        mGtmHelper.pushSwitch(event);
    }

    public void trackSwipe(SwipeEvent event) {
        mGtmHelper.pushSwipe(event);
    }

    /**
     * Empty body, so sticky-player events reach neither backend.
     */
    public void trackStickyPlayerButton(StickyPlayerEvent event) {
        // currently not tracked
    }


    public void trackSearchTerm(String searchTerm) {
        mGtmHelper.pushSearchTerm(searchTerm);
    }

    public void trackUserLogin() {
        mGtmHelper.pushUserLogin();
    }

    public void trackStartStream(String name, String channelId) {
        // currently not tracked
    }

    public void trackStopStream(long duration, String name, String channelId) {
        // currently not tracked
    }

    public void trackErrorStream(String message, String action, String name, String channelId) {
        // currently not tracked
    }

    public void trackStartPlaying() {
        // Uses the same variant and language gate as trackScreen; when it fails, nothing is
        // recorded, because no GTM call is made here.
        if (((AppUtils.getAppVariant() == AppUtils.AppVariant.PRIME || (AppUtils.getAppVariant() == AppUtils.AppVariant.WORLDWIDE)) && Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) || AppUtils.getAppVariant() == AppUtils.AppVariant.AT || AppUtils.getAppVariant() == AppUtils.AppVariant.AT_PRIME)
            mThirdPartyTracker.pushStartPlaying();
    }

    /**
     * Tracks network connectivity changes.
     *
     * @param type network type
     */

    public void trackNetworkConncetivity(String type) {
        // Passes the network type string through unchanged.
        mGtmHelper.pushNetworkConnectivityEvent(type);
    }

    /**
     * Rounds down to a coarser step as the duration grows. For example, 45 stays 45, and 125
     * becomes 120 (minute steps below one hour). 5000 becomes 3600 (half-hour steps below twelve
     * hours), and 50000 becomes 46800 (hour steps). Negative values fall into the first branch and
     * come back unchanged.
     */
    private int normStreamDuration(int durationSeconds) {
        if (durationSeconds < ONE_MINUTE) {
            // do nothing
        } else if (durationSeconds < ONE_HOUR) {
            durationSeconds = durationSeconds / ONE_MINUTE * ONE_MINUTE;
        } else if (durationSeconds < HALF_DAY) {
            durationSeconds = durationSeconds / HALF_HOUR * HALF_HOUR;
        } else {
            durationSeconds = durationSeconds / ONE_HOUR * ONE_HOUR;
        }
        return durationSeconds;
    }
}
