/*
 * Pairs an Intent with its own ResultStore, created fresh for each holder.
 */
package unnamed;

import android.content.Intent;

public final class IntentHolder {
   public final Intent intent;
   public final ResultStore store = new ResultStore();

   public IntentHolder(Intent intent) {
      this.intent = intent;
   }
}
