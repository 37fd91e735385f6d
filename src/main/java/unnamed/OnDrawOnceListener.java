/*
 * Runs a callback after the first draw of a view. The first onDraw atomically takes the view,
 * registers a LayoutCallback on its tree observer, and posts the action to the front of the main
 * thread's queue. Every later onDraw finds the reference empty and does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OnDrawOnceListener implements ViewTreeObserver.OnDrawListener {
   public final AtomicReference<View> pendingView;
   public final DrawCallback action;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   public OnDrawOnceListener(View observed, DrawCallback action) {
      this.pendingView = new AtomicReference<>(observed);
      this.action = action;
   }

   @Override
   public final void onDraw() {
      AtomicReference reference = this.pendingView;
      // getAndSet lets exactly one call receive the view, even if onDraw runs on several threads
      // at once.
      View view = (View)reference.getAndSet(null);
      if (view != null) {
         view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(this, view));
         // postAtFrontOfQueue places the action ahead of messages already waiting on the main
         // looper.
         this.mainHandler.postAtFrontOfQueue(this.action);
      }
   }
}
