/*
 * Immutable event naming the ad SDK that is loading an ad.
 */
package de.calteto.android.event;

import de.calteto.android.ads.AdSdk;

public class AdLoadingEvent {

    public final AdSdk mAdSdk;

    public AdLoadingEvent(AdSdk adSdk) {
        mAdSdk = adSdk;
    }
}
