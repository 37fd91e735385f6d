/*
 * Turns a podcast push payload into a deep link launch, or logs a warning when the podcast name is
 * missing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class PodcastPushHandler extends AutoplayHandler {
   public PodcastPushHandler(byte kind) {
      super(kind);
   }

   @Override
   public final void handle(Context context, Bundle payload) {
      context.getClass();
      String podcastName;
      if(payload.containsKey("podcastName")) {
         podcastName = payload.getString("podcastName");
      } else {
         podcastName = null;
      }

      // A key that is present but holds null or an empty name also takes the warning path.
      if(podcastName != null && podcastName.length() != 0) {
         PushMessageHandler.launch(context, ComposeRunner.buildDeepLinkIntent(context, "%s/p/%s", podcastName, AutoplayHandler.isAutoplayEnabled(payload), false));
      } else {
         Log2.logger.warn("Invalid Podcast ID [%s] in push payload", podcastName);
      }
   }
}
