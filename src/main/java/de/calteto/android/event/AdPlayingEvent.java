/*
 * Immutable event announcing that an ad is playing, with its SDK and kind plus station name and
 * logo strings. The constructor takes the name before the logo.
 */
package de.calteto.android.event;

import de.calteto.android.ads.AdKind;
import de.calteto.android.ads.AdSdk;

public class AdPlayingEvent {

    public final AdKind mAdKind;
    public final AdSdk mAdSdk;
    public final String stationLogo;
    public final String stationName;

    public AdPlayingEvent(AdSdk adSdk, AdKind adKind, String stationName, String stationLogo) {
        mAdSdk = adSdk;
        mAdKind = adKind;
        this.stationLogo = stationLogo;
        this.stationName = stationName;
    }
}
