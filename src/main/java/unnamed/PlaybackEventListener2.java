/*
 * Listener where only onResult and isHandled are required; reset and event hooks default to no-ops
 * and onFilter to false.
 */
package unnamed;

import android.os.Bundle;

public interface PlaybackEventListener2 {
   void onResult(final int code, final int extra, final Bundle data);

   default void onReset() {
   }

   default void onEvent(final int code, final Bundle data) {
   }

   boolean isHandled(final int code);

   default boolean onFilter(final BaseFragment4 fragment) {
      return false;
   }
}
