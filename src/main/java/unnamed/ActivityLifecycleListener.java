/*
 * Registers every newly created activity with ActivityRegistry after reading
 * ActivityState.current, throwing NullPointerException for a null activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleListener extends ActivityCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      activity.getClass();
      int state = ActivityState.current;
      ActivityRegistry.register(activity);
   }
}
