// Stand-in for media3's IMA ads loader (androidx.media3.exoplayer.ima.ImaAdsLoader; its inlined
// copy is DispatchingFunction1 kind 25 / AdTagSession / AdsLoaderListener). media3-exoplayer-ima is
// not served by the build's repositories, and no ad server can be had. It keeps only what
// InterstitialAdController.attachPlayer sets: the player the next ad plays on (ImaAdsLoader
// .setPlayer). No ad is requested.
package unnamed;

import androidx.media3.common.Player;

public final class InterstitialHolder {
    /** The player ads would be inserted into (ImaAdsLoader's nextPlayer). */
    public Player pendingPlayer;
    /** Set once a player has been attached (ImaAdsLoader's wasSetPlayerCalled). */
    public boolean playerAttached;
}
