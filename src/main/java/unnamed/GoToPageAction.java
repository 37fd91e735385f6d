/*
 * Handles a push message by opening a page in the app's main activity, or by falling back to a
 * default open. In mode 0, perform reads "target" and an optional "subtarget" from the extras and
 * builds a go_to_page URI from them. It attaches that URI to an intent for the configured main
 * activity class and hands the intent to PushMessageHandler.launch. Any other mode calls
 * openDefault instead, and prepare does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class GoToPageAction extends PushMessageHandler {
   /**
    * Selects the behaviour of perform: 0 opens a specific page, and every other value opens the
    * default.
    */
   public final byte mode;

   public GoToPageAction(byte mode) {
      this.mode = mode;
   }

   @Override
   public void prepare(Context ctx, Bundle extras) {
   }

   @Override
   public void perform(Context ctx, Bundle extras) {
      switch(this.mode) {
      case 0:
         String target;
         // A missing key leaves target null, which the check below treats like an empty string, so
         // only a warning is logged.
         if (extras.containsKey("target")) {
            target = extras.getString("target");
         } else {
            target = null;
         }

         Intent intent = null;
         if (target != null && target.length() != 0) {
            String subTarget;
            if (extras.containsKey("subtarget")) {
               subTarget = extras.getString("subtarget");
            } else {
               subTarget = null;
            }

            Intent pageIntent;
            if (subTarget != null && subTarget.length() != 0) {
               Uri url = Uri.parse(String.format("radiode://go_to_page/%s.%s", target, subTarget));
               Class activityClass = AppConfig.mainActivityClass;
               // If no main activity class is configured, pageIntent stays null and intent keeps
               // its null value.
               if (activityClass != null) {
                  try {
                     // keeps the ClassNotFoundException handler legal Java
                     if (false) {
                        throw (ClassNotFoundException) null;
                     }
                     pageIntent = new Intent(ctx, activityClass);
                     // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), needed to start an
                     // activity from a context that is not itself an activity.
                     pageIntent.setFlags(268435456);
                  } catch (ClassNotFoundException e) {
                     Object[] args = new Object[]{e.getMessage()};
                     Log2.logger.warn(e, "Ignored %s", args);
                     pageIntent = null;
                  }
               } else {
                  pageIntent = null;
               }

               if (pageIntent != null) {
                  pageIntent.setAction("de.calteto.android.action.ACTION_GO_TO_PAGE");
                  pageIntent.setData(url);
                  intent = pageIntent;
               }
            } else {
               Uri url = Uri.parse(String.format("radiode://go_to_page/%s", target));
               Class activityClass = AppConfig.mainActivityClass;
               if (activityClass != null) {
                  try {
                     // keeps the ClassNotFoundException handler legal Java
                     if (false) {
                        throw (ClassNotFoundException) null;
                     }
                     pageIntent = new Intent(ctx, activityClass);
                     pageIntent.setFlags(268435456);
                  } catch (ClassNotFoundException e) {
                     Object[] args = new Object[]{e.getMessage()};
                     Log2.logger.warn(e, "Ignored %s", args);
                     pageIntent = null;
                  }
               } else {
                  pageIntent = null;
               }

               if (pageIntent != null) {
                  pageIntent.setAction("de.calteto.android.action.ACTION_GO_TO_PAGE");
                  pageIntent.setData(url);
                  intent = pageIntent;
               }
            }

            // intent is still null here when no activity class was configured, and it is passed on
            // as is.
            PushMessageHandler.launch(ctx, intent);
         } else {
            Log2.logger.warn("Invalid target ID [%s], cannot go to page", target);
         }

         return;
      default:
         PushMessageHandler.openDefault(ctx);
      }

   }
}
