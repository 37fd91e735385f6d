/*
 * Click handler whose type byte picks one of four lists to open on a BaseMainActivity, together
 * with the matching button to track. Each case asks the activity for the list and logs the call
 * through the default logger. It then records a tap_button event whose button_name entry comes
 * from SettingsHelper.buttonName. The Context for the event is taken from the stored view, not
 * from the clicked one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackingClickListener implements View.OnClickListener {
   /**
    * 0 selects episode downloads, 1 favourite stations and 2 favourite podcasts, and any other
    * value falls through to episode bookmarks.
    */
   public final byte type;
   /**
    * Although declared as EventBus, target is cast to BaseMainActivity on every click, so it must
    * be that activity or a ClassCastException is thrown.
    */
   public final EventBus target;
   /**
    * This view supplies the Context for the tracking event, while the view passed to onClick is
    * not used.
    */
   public final View view;

   public TrackingClickListener(EventBus target, View view, byte type) {
      super();
      this.type = type;
      this.target = target;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      byte type = this.type;
      View view = this.view;
      EventBus target = this.target;
      switch(type) {
      case 0:
         // Navigation runs before tracking, so an exception from onListRequested skips both the
         // log line and the event.
         NavTarget downloadsTarget = NavTarget.EPISODE_DOWNLOADS;
         ((BaseMainActivity)target).onListRequested(downloadsTarget);
         Context downloadsContext = view.getContext();
         Logger2 downloadsLogger = Logger3.DEFAULT;
         Object[] downloadsArgs = new Object[2];
         downloadsArgs[0] = "trackButtonPressed";
         PrimeLayerBuyType downloadsButton = PrimeLayerBuyType.GO_TO_DOWNLOADS_NOTIFICATION;
         Object[] downloadsValues = new Object[]{downloadsButton};
         // Arrays.toString puts the button's text in square brackets, so a button printing as X
         // gives the message "[trackButtonPressed] called with: [X]".
         downloadsArgs[1] = Arrays.toString(downloadsValues);
         downloadsLogger.log("[%s] called with: %s", downloadsArgs);
         String downloadsName = SettingsHelper.buttonName(downloadsButton);
         ArrayList downloadsEntries = SettingsHelper.entries;
         Bundle downloadsBundle = new Bundle();
         downloadsBundle.putString("button_name", downloadsName);
         SettingsHelper.logEvent(downloadsContext, "tap_button", downloadsBundle);
         break;
      case 1:
         // Same steps as case 0, with the favourite stations list and its button.
         NavTarget stationsTarget = NavTarget.STATION_FAVORITES;
         ((BaseMainActivity)target).onListRequested(stationsTarget);
         Context stationsContext = view.getContext();
         Logger2 stationsLogger = Logger3.DEFAULT;
         Object[] stationsArgs = new Object[2];
         stationsArgs[0] = "trackButtonPressed";
         PrimeLayerBuyType stationsButton = PrimeLayerBuyType.GO_TO_FAVORITE_STATIONS_NOTIFICATION;
         Object[] stationsValues = new Object[]{stationsButton};
         stationsArgs[1] = Arrays.toString(stationsValues);
         stationsLogger.log("[%s] called with: %s", stationsArgs);
         String stationsName = SettingsHelper.buttonName(stationsButton);
         ArrayList stationsEntries = SettingsHelper.entries;
         Bundle stationsBundle = new Bundle();
         stationsBundle.putString("button_name", stationsName);
         SettingsHelper.logEvent(stationsContext, "tap_button", stationsBundle);
         break;
      case 2:
         NavTarget podcastsTarget = NavTarget.PODCAST_FAVORITES;
         ((BaseMainActivity)target).onListRequested(podcastsTarget);
         Context podcastsContext = view.getContext();
         Logger2 podcastsLogger = Logger3.DEFAULT;
         Object[] podcastsArgs = new Object[2];
         podcastsArgs[0] = "trackButtonPressed";
         PrimeLayerBuyType podcastsButton = PrimeLayerBuyType.GO_TO_FAVORITE_PODCASTS_NOTIFICATION;
         Object[] podcastsValues = new Object[]{podcastsButton};
         podcastsArgs[1] = Arrays.toString(podcastsValues);
         podcastsLogger.log("[%s] called with: %s", podcastsArgs);
         String podcastsName = SettingsHelper.buttonName(podcastsButton);
         ArrayList podcastsEntries = SettingsHelper.entries;
         Bundle podcastsBundle = new Bundle();
         podcastsBundle.putString("button_name", podcastsName);
         SettingsHelper.logEvent(podcastsContext, "tap_button", podcastsBundle);
         break;
      // The default branch covers every type byte other than 0, 1 and 2, negative values included.
      default:
         NavTarget bookmarksTarget = NavTarget.EPISODE_BOOKMARKS;
         ((BaseMainActivity)target).onListRequested(bookmarksTarget);
         Context bookmarksContext = view.getContext();
         Logger2 bookmarksLogger = Logger3.DEFAULT;
         Object[] bookmarksArgs = new Object[2];
         bookmarksArgs[0] = "trackButtonPressed";
         PrimeLayerBuyType bookmarksButton = PrimeLayerBuyType.GO_TO_USER_BOOKMARK_NOTIFICATION;
         Object[] bookmarksValues = new Object[]{bookmarksButton};
         bookmarksArgs[1] = Arrays.toString(bookmarksValues);
         bookmarksLogger.log("[%s] called with: %s", bookmarksArgs);
         String bookmarksName = SettingsHelper.buttonName(bookmarksButton);
         ArrayList bookmarksEntries = SettingsHelper.entries;
         Bundle bookmarksBundle = new Bundle();
         bookmarksBundle.putString("button_name", bookmarksName);
         SettingsHelper.logEvent(bookmarksContext, "tap_button", bookmarksBundle);
      }

   }
}
