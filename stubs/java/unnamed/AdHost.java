// Stand-in for the app's interstitial ad loader over Google Mobile Ads (the tree's AdLoader of
// HandlerRunnable kind 19: GMA interstitial requests for the ad units of an ad server that can't be
// had). It keeps only what InterstitialAdController calls: the handler it posts to and
// loadDisplayAd (the body of HandlerRunnable kind 19, moved here); no ad is ever requested.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.calteto.android.base.consts.MediaType;

public final class AdHost {
    public final Context context;
    public final Handler handler;

    public AdHost(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Would load and show the station or episode interstitial; without an ad server nothing loads. */
    public void loadDisplayAd(MediaType type) {
        Log2.logger.debug("loadDisplayAd called with: type = %s", type);
    }
}
