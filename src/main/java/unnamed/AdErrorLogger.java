/*
 * Passes each error event from the ads loader to the shared logger, labelled as an internal loader
 * error.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorLogger implements AdErrorEvent.AdErrorListener {
    @Override // com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
    public final void onAdError(AdErrorEvent adErrorEvent) {
        // Throws NullPointerException at once if the event is null.
        adErrorEvent.getClass();
        Logger3.shared.logError(adErrorEvent.getError(), "Internal AdsLoader Error");
    }
}
