/*
 * Event adding no fields to AdEvent; its toString output is identical to the base class's.
 */
package de.calteto.player.event.ads;

import de.calteto.player.ads.AdSdk;

public class AdLoadingEvent extends AdEvent {
    public AdLoadingEvent(AdSdk adSdk) {
        super(adSdk);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
