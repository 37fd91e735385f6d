/*
 * Immutable event that extends AdEvent with an ad kind, a station id and a podcast flag, all set
 * once.
 */
package de.calteto.player.event.ads;

import de.calteto.player.ads.AdKind;
import de.calteto.player.ads.AdSdk;

public class AdCompleteEvent extends AdEvent {

    public final AdKind mAdKind;
    public final long stationId;
    public final boolean isPodcast;

    /**
     * Hands the SDK to AdEvent and stores the other three values as given, with no null checks.
     */
    public AdCompleteEvent(AdSdk mAdSdk, AdKind adKind, long stationId, boolean isPodcast) {
        super(mAdSdk);
        this.mAdKind = adKind;
        this.stationId = stationId;
        this.isPodcast = isPodcast;
    }
}
