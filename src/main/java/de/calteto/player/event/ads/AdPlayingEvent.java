/*
 * Event extending AdEvent with an ad kind plus a station name and logo string, all final.
 */
package de.calteto.player.event.ads;

import de.calteto.player.ads.AdKind;
import de.calteto.player.ads.AdSdk;

public class AdPlayingEvent extends AdEvent {
    public final AdKind mAdKind;
    public final String stationLogo;
    public final String stationName;

    /**
     * The station name comes before the logo in the parameters, the reverse of the field order.
     */
    public AdPlayingEvent(AdSdk adSdk, AdKind adKind, String stationName, String stationLogo) {
        super(adSdk);
        this.mAdKind = adKind;
        this.stationLogo = stationLogo;
        this.stationName = stationName;
    }

}
