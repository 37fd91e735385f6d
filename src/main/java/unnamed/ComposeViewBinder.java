/*
 * Binds a `ComposeView` to a `Lifecycle`, with optional click handling, and exposes the
 * `ComposeState` behind it. The default path passes two fixed integers in the width and height
 * slots of `bind`.
 */
package unnamed;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;

public interface ComposeViewBinder {
   public static void bindView$default(ComposeViewBinder composeViewBinder, ComposeView composeView, Lifecycle stateHandler, Clickable clickable, int i) {
      // If bit 4 of the mask is set, the given `clickable` is replaced by null; the two fixed
      // integers always fill the width and height arguments.
      composeViewBinder.bind(composeView, stateHandler, (i & 4) != 0 ? null : clickable, 2131166504, 2131166249);
   }

   void bind(ComposeView composeView, Lifecycle stateHandler, Clickable clickable, Integer width, Integer height);

   /**
    * Binds the module header into the view with the default paddings.
    */
   default void bindToolbar(ComposeView composeView, Lifecycle stateHandler, Clickable clickable) {
      // A mask of 0 means the caller's `clickable` is passed through unchanged.
      bindView$default(this, composeView, stateHandler, clickable, 0);
   }

   ComposeState getBinder();
}
