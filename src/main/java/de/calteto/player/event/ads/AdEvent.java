/*
 * Base event holding the ad SDK in a public final field, which toString prints inside braces.
 */
package de.calteto.player.event.ads;

import de.calteto.player.ads.AdSdk;

public class AdEvent {
    public final AdSdk mAdSdk;

    public AdEvent(AdSdk adSdk) {
        this.mAdSdk = adSdk;
    }


    @Override
    public String toString() {
        return "AdEvent{" +
            "mAdSdk=" + mAdSdk +
            '}';
    }
}
