/*
 * Bridges ads SDK callbacks into an AdTagSession. One listener object receives the loaded ads
 * manager, every ad event and every ad error, and forwards each one to its session. Loading a
 * manager installs the session's playback state from the manager's cue points. It also registers
 * this object and the settings' listeners on the manager, so later events and errors come back
 * here.
 */
package unnamed;

import androidx.media3.exoplayer.source.ads.AdsMediaSource$AdLoadException;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

public final class AdsLoaderListener implements AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
  public final AdTagSession session;

  public AdsLoaderListener(AdTagSession session) {
    this.session = session;
  }

  @Override
  public final void onAdError(AdErrorEvent adErrorEvent) {
    AdError error = adErrorEvent.getError();
    AdTagSession session = this.session;
    // No manager yet means the ads request itself failed, so the pending request is dropped and
    // playback state is reset to one carrying only the ads id.
    if (session.adsManager == null) {
      session.pendingRequestContext = null;
      session.playbackState = new AdPlaybackInfo(session.adsId);
      session.updateTimeline();
    } else if (error.getErrorCode() == AdError.AdErrorCode.VAST_LINEAR_ASSET_MISMATCH || error.getErrorCode() == AdError.AdErrorCode.UNKNOWN_ERROR) {
      try {
        session.handleAdGroupError(error);
      } catch (RuntimeException e) {
        session.handleInternalError(e, "");
      }
    }
    // Only the first error is kept; later errors do not overwrite it.
    if (session.pendingLoadError == null) {
      session.pendingLoadError = new AdsMediaSource$AdLoadException(error);
    }
    session.maybeNotifyLoadError();
  }

  @Override
  public final void onAdEvent(AdEvent adEvent) {
    adEvent.getType();
    AdTagSession session = this.session;
    // A runtime failure while handling an event goes to the session's internal-error path instead
    // of escaping into the SDK callback.
    try {
      session.handleAdEvent(adEvent);
    } catch (RuntimeException e) {
      session.handleInternalError(e, "");
    }
  }

  @Override
  public final void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
    AdTagSession session = this.session;
    ImaSettings settings = session.settings;
    AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
    if (adsManager == null) {
      return;
    }
    // This is an identity check: a manager loaded for any request other than the pending one is
    // stale, so it is destroyed instead of installed.
    if (session.pendingRequestContext != adsManagerLoadedEvent.getUserRequestContext()) {
      adsManager.destroy();
      return;
    }
    session.pendingRequestContext = null;
    session.adsManager = adsManager;
    adsManager.addAdErrorListener(this);
    adsManager.addAdErrorListener(settings.errorListener);
    adsManager.addAdEventListener(this);
    adsManager.addAdEventListener(settings.eventListener);
    try {
      session.playbackState = new AdPlaybackInfo(session.adsId, ImaHelpers.toAdGroupTimes(adsManager.getAdCuePoints()));
      session.updateTimeline();
    } catch (RuntimeException e) {
      session.handleInternalError(e, "onAdsManagerLoaded");
    }
  }
}
