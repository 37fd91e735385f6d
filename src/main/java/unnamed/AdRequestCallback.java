package unnamed;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

/**
 * The IMA ad error listener of the interstitial ads (InterstitialAdController): a failed request
 * or playback is logged and ends the ad as an interrupt does (state IDLE, last ad time stamped).
 */
public final class AdRequestCallback implements AdErrorEvent.AdErrorListener {
    public final InterstitialAdController controller;

    public AdRequestCallback(InterstitialAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        Log2.logger.warn("onAdError called with: error = [%s]", event.getError());
        controller.handlePrerollInterrupt(false);
    }
}
