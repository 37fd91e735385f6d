/*
 * Reacts to Google IMA ad events on behalf of an interstitial controller. Every event type is
 * logged. Ad state changes go to the controller's repository, and preroll starts are tracked.
 * Progress is turned into a whole percentage. Skips, content-resume requests, clicks and taps are
 * handed back to the controller. On a load event, error and loaded listeners are attached to the
 * session's loader, but only while the controller has no ads manager yet.
 */
package unnamed;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdProgressInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class AdEventHandler implements AdEvent.AdEventListener {
   public final InterstitialAdController host;

   public AdEventHandler(InterstitialAdController host) {
      this.host = host;
   }

   @Override
   public final void onAdEvent(AdEvent event) {
      InterstitialAdController controller = this.host;
      PlayerRepository repository = controller.adRequester;
      Logger logger = Logging.logger;
      logger.debug("handleAdEvent type = [%s]", event.getType());
      AdEvent.AdEventType type = event.getType();
      AdsLoader loader = null;

      switch (type) {
         case LOADED: {
            // A load event does not reset an ad that is already running back to the loaded state.
            if (!repository.isAdRunning()) {
               repository.setAdState(AdLoaded.INSTANCE);
            }

            // The loader is reached through holder and then session; if either is null, no
            // listeners are attached.
            InterstitialHolder holder = controller.interstitialHolder;
            if (holder != null) {
               AdsSession session = holder.adsSession;
               if (session != null) {
                  loader = session.adsLoader;
               }
            }

            if (loader != null && controller.adsManager == null) {
               loader.addAdErrorListener(new AdErrorLogger());
               loader.addAdsLoadedListener(new AdsLoadedHandler(controller));
            }
            break;
         }
         case STARTED: {
            Ad ad = event.getAd();
            // A started event without an ad is logged and dropped, so no tracking is sent and the
            // ad state stays unchanged.
            if (ad == null) {
               logger.error("onAdStarted with null, severe Google inconsistency");
               return;
            }

            Context context = (Context) controller.contextRef.get();
            logger.debug("[%s] called with: %s", "trackPrerollStart", Arrays.toString(new Object[0]));
            SettingsHelper.track(context, "preroll_play", null);
            PromotionData promotion = PlaybackTracking.lastPromotion;
            SettingsHelper.trackData(context, TrackingKeys.PREROLL_DATA, promotion);
            Map map = Collections.singletonMap(ContentKeyType.KEY_STREAM_PRE_ROLL, "Yes");
            StateUtils.logEvent(TrackedEvent.EVENT_PREROLL, map);
            // The started ad is stored on the controller before the repository switches to the
            // started state.
            controller.playingAd = ad;
            repository.setAdState(AdStarted.INSTANCE);
            return;
         }
         case AD_PROGRESS: {
            AdProgressInfo progressInfo = event.getAdProgressInfo();
            if (progressInfo != null) {
               double duration = progressInfo.getDuration();
               // A NaN duration breaks out of the switch without an update.
               if (!Double.isNaN(duration)) {
                  // Only a positive duration gives a percentage, which is truncated toward zero:
                  // 7.5 s into a 30 s ad gives (int)(0.25 × 100) = 25. A zero or negative duration
                  // returns without any state change.
                  if (Double.valueOf(duration).compareTo(0.0D) > 0) {
                     int percent = (int) (progressInfo.getCurrentTime() / duration * 100.0D);
                     logger.debug("update Ad Progress to [%s]", percent);
                     repository.setAdState(new AdProgress(percent));
                  }
                  return;
               }
            }
            break;
         }
         // Skips and content-resume requests both end the preroll through the same controller
         // call, differing only in the flag, which is true for a skip.
         case SKIPPED:
            controller.handlePrerollInterrupt(true);
            return;
         case CONTENT_RESUME_REQUESTED:
            controller.handlePrerollInterrupt(false);
            return;
         // Clicks and taps share one logging path on the controller.
         case CLICKED:
         case TAPPED:
            InterstitialAdController.logAdClick(event.getAd());
            return;
         default:
            break;
      }
   }
}
