/*
 * On each transition to a non-empty media item, picks the HTTP user agent for playback: null when
 * the item's metadata extras mark it as blocked, else the default. The choice is written into the
 * shared HTTP source factory, which is then set as the source factory's upstream. The decision is
 * logged, and the neutral case also logs and tracks an analytics event.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.util.Arrays;

public final class UserAgentMediaListener implements PlayerListener {
   public final Context context;
   public final SourceFactory settings;
   public final HttpSourceFactory userAgentHolder;
   public final String defaultUserAgent;

   public UserAgentMediaListener(Context context, SourceFactory settings, HttpSourceFactory userAgentHolder, String defaultUserAgent) {
      this.context = context;
      this.settings = settings;
      this.userAgentHolder = userAgentHolder;
      this.defaultUserAgent = defaultUserAgent;
   }

   @Override
   public final void onMediaItemTransition(MediaItem item, int reason) {
      // Null or empty items leave the current user agent unchanged.
      if (item != null && !PayloadUtils.isEmptyMediaItem(item)) {
         MediaMetadata metadata = item.mediaMetadata;
         BaseBundle extrasOrNull;
         BaseBundle extras = metadata.extras;
         boolean useNeutral = false;
         if (extras != null) {
            extrasOrNull = extras;
         } else {
            extrasOrNull = null;
         }

         // Missing extras count as not blocked, and Bundle.getBoolean returns false when the key
         // is absent.
         if (extrasOrNull != null) {
            extras = metadata.extras;
            if (!extras.getBoolean("isUserAgentBlocked")) {
               useNeutral = false;
            } else {
               useNeutral = true;
            }
         }

         Object userAgent;
         if (useNeutral) {
            userAgent = null;
         } else {
            userAgent = this.defaultUserAgent;
         }

         Logger2 logger = Log2.logger;
         logger.debug("updateUserAgent with useNeutral = %s, userAgentUpdate = %s", useNeutral, userAgent);
         if (useNeutral) {
            // The empty argument array renders as "[]" in the log line.
            Object[] args = new Object[]{"trackNeutralPlayerUserAgent", Arrays.toString(new Object[0])};
            args[1].getClass();
            logger.info("[%s] called with: %s", args);
            AnalyticsTracker.track(this.context, "neutral_player_user_agent", null);
         }

         HttpSourceFactory holder = this.userAgentHolder;
         // Null here selects the neutral user agent; the holder is changed in place and shared
         // with settings.
         holder.userAgent = (String)userAgent;
         this.settings.upstreamFactory = holder;
      }
   }
}
