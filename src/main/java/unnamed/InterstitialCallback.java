/*
 * Handles the end of one full-screen interstitial for the host that showed it. Dismissal and
 * failure to show both set the host's ad state to IDLE and report the media type to the listener
 * as closed. Only dismissal stores the current time under the last-ad-time key, so a failed show
 * does not restart the frequency-cap window.
 */
package unnamed;

import android.content.SharedPreferences;

import de.calteto.android.base.consts.MediaType;

public final class InterstitialCallback extends AdContentCallback {

    public final AdHost host;
    public final InterstitialListener listener;
    public final MediaType mediaType;

    public InterstitialCallback(AdHost host, InterstitialListener listener, MediaType mediaType) {
        this.host = host;
        this.listener = listener;
        this.mediaType = mediaType;
    }

    @Override
    public final void onDismissed() {
        this.host.playerRepository.setAdState(AdStates.IDLE);

        DebugModeAware handler = this.host.adPrefs;
        long updated = System.currentTimeMillis();
        SharedPreferences prefs = EffectHandler.getPreferences(((ApiEnvironment) handler).context);
        prefs.getClass();
        SharedPreferences.Editor editor = prefs.edit();
        editor.getClass();
        editor.putLong("KEY_PLAYER_LAST_AD_TIME", updated);
        editor.apply();
        Log2.tree.debug("onAdDismissedFullScreenContent");
        // The listener is told last, after the ad state and the timestamp are updated.
        this.listener.onInterstitialClosed(this.mediaType);
    }

    @Override
    public final void onFailedToShow(AdFailure adError) {
        // Throws NullPointerException for a null error, although the error is not otherwise read.
        adError.getClass();
        this.host.playerRepository.setAdState(AdStates.IDLE);
        Log2.tree.info("onAdFailedToShowFullScreenContent");
        this.listener.onInterstitialClosed(this.mediaType);
    }
}
