/*
 * Chooses the ad SDK from the app variant each time it is called: WORLDWIDE and AT use Google IMA,
 * while PRIME and AT_PRIME get none.
 */
package de.calteto.android.ads;

import de.calteto.android.util.AppUtils;

import javax.inject.Inject;

public class AdGate {

    @Inject
    public AdGate() {
    }

    public AdSdk selectAdSdk() {
        AdSdk result;
        AppUtils.AppVariant appVariant = AppUtils.getAppVariant();
        switch (appVariant) {
            case WORLDWIDE:
            case AT:
                result = AdSdk.GOOGLE_IMA;
                break;

            case PRIME:
            case AT_PRIME:
                result = AdSdk.NONE;
                break;

            // Unlisted variants throw IllegalArgumentException instead of falling back, so any new
            // variant must be added above.
            default:
                throw new IllegalArgumentException("Can't determine AdSdk - unsupported AppVariant: " + appVariant);
        }
        return result;
    }
}
