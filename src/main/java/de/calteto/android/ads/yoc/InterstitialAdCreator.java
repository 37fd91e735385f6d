/*
 * Holds the state shared by one interstitial ad request: the loaded ad, weak references to the
 * hosting activity and its container, and the player, completion, error and click callbacks.
 * InterstitialAdCreatorListener reads these fields while the ad loads and calls onAdFinished when
 * the ad closes or fails.
 */
package de.calteto.android.ads.yoc;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import de.calteto.android.activity.BaseAdActivity;
import de.calteto.android.ads.AdSdk;
import de.calteto.android.ads.vast.VastAdFetcher;
import de.calteto.android.ads.vast.model.VastAd;

import java.lang.ref.WeakReference;

public class InterstitialAdCreator {

    public static final String TAG = InterstitialAdCreator.class.getSimpleName();

    public InterstitialAd mInterstitialAd;
    public WeakReference<BaseAdActivity> mActivity;
    public WeakReference<ViewGroup> container;
    public VastAdFetcher.PlayerCallback playerCallbacks;
    public VastAdFetcher.OnAdCompletionListener adCompletionListener;
    public VastAdFetcher.OnAdErrorListener adErrorListener;
    public View.OnClickListener onClickListener;

    /**
     * Resets the sequencer's current SDK to NONE before notifying listeners, so they already see
     * no ad active; the activity must still be reachable through the weak reference.
     */
    void onAdFinished() {
        mActivity.get().mPlayerAdSequencer.setmCurrentAdSdk(AdSdk.NONE);

        // notify completion handler the type of ad
        adCompletionListener.onAdCompletion(VastAd.Type.InterstitialYoc);
        playerCallbacks.finished();
    }
}
