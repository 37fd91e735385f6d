/*
 * Immutable event that carries which ad SDK and which kind of ad completed, in public final
 * fields.
 */
package de.calteto.android.event;

import de.calteto.android.ads.AdKind;
import de.calteto.android.ads.AdSdk;

public class AdCompleteEvent {

    public final AdKind mAdKind;
    public final AdSdk mAdSdk;

    public AdCompleteEvent(AdSdk adSdk, AdKind adKind) {
        mAdSdk = adSdk;
        mAdKind = adKind;
    }
}
