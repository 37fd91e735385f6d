/*
 * Reacts to the ad SDK's lifecycle callbacks for one interstitial. On load it marks YOC as the
 * running SDK, starts the player callbacks and shows the ad. On close or load failure it hands
 * control back through the creator's onAdFinished.
 */
package de.calteto.android.ads.yoc;

import com.google.android.gms.ads.AdListener;

import de.calteto.android.ads.AdSdk;
import de.calteto.android.ads.vast.VastAdFetcher;
import de.calteto.android.ads.vast.model.VastAd;

public final class InterstitialAdCreatorListener extends AdListener {
    final InterstitialAdCreator creator;
    final VastAdFetcher.PlayerCallback playerCallbacks;
    final VastAdFetcher.OnAdErrorListener adErrorListener;

    public InterstitialAdCreatorListener(InterstitialAdCreator creator, VastAdFetcher.PlayerCallback playerCallbacks, VastAdFetcher.OnAdErrorListener adErrorListener) {
        super();
        this.creator = creator;
        this.playerCallbacks = playerCallbacks;
        this.adErrorListener = adErrorListener;
    }

    @Override
    public final void onAdClosed() {
        // Closing the ad is the normal end of the interstitial and runs the same completion path
        // as a failed load.
        creator.onAdFinished();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();

        // The SDK is marked as YOC before the ad is shown; onAdFinished sets it back to NONE.
        creator.mActivity.get().mPlayerAdSequencer.setmCurrentAdSdk(AdSdk.YOC);

        // duration is unknown for interstitials
        playerCallbacks.start(-1);

        // show is called only when the ad reports itself loaded; otherwise nothing is displayed
        // here.
        if (creator.mInterstitialAd.isLoaded()) {
            creator.mInterstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);

        // The numeric error code is passed on as its decimal text; for example, code 3 becomes
        // "3".
        adErrorListener.onAdError(VastAd.Type.InterstitialYoc, new StringBuilder().append(i).toString());

        // A failed load therefore reports both an error and a completion, and the sequencer is
        // reset to NONE.
        creator.onAdFinished();
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
