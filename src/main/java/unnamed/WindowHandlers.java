/*
 * Chains a ToggleFlagState, starting false and holding the handler, onto the modifier. nextId is a
 * shared atomic counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class WindowHandlers {
   public static final AtomicInteger nextId = new AtomicInteger(0);
   
   public static ComposeModifier attachHandler(final ComposeModifier modifier, final Action handler) {
      return modifier.then(new ToggleFlagState(handler, false));
   }
}
