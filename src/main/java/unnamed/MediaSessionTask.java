/*
 * Runnable that performs one of three steps on a legacy controller, chosen by mode. Mode 0 reports
 * a missing extra binder. Mode 1 creates a media browser, stores it on the controller and connects
 * it. Any other mode, including the 2 set by the cache constructor, starts the session's service
 * callbacks.
 */
package unnamed;

import android.os.Looper;

public final class MediaSessionTask implements Runnable {
   public final byte mode;
   public final LegacyController owner;
   public MediaSessionTask(LegacyController arg, byte mode) {
   this.mode = mode;
      this.owner = arg;
   }

   public MediaSessionTask(LegacyController arg, CacheStore cache) {
      this.mode = 2;
      this.owner = arg;
   }


   @Override
   public final void run() {
      LegacyController arg = this.owner;
      switch (this.mode) {
         case 0:
            // Acts only while the controller is not released and the compat controller still has
            // no extra binder.
            if (!arg.released && ((androidx.media3.session.legacy.a)arg.controllerHolder.compatController).e.getExtraBinder() == null) {
               arg.onExtraBinderMissing();
            }
            break;
         case 1: {
            // The browser is stored on the controller before connect is called, so it is already
            // reachable when the connection starts.
            TaggedDelegate browser = new TaggedDelegate(arg.context, arg.token.impl.componentName(), new ImaLoaderHolder(arg), arg.session.instance.connectionHints());
            arg.browser = browser;
            CountHelper.logInfo("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
            ((BrowserImpl)browser.delegate).browser.connect();
            break;
         }
         default: {
            PlayerSession session = arg.session;
            session.getClass();
            // Passes whether the current thread's looper is the application handler's looper to
            // checkState before any callback starts.
            FlowKt2.checkState(Looper.myLooper() == session.applicationHandler.getLooper());
            ServiceCallbacks callbacks = session.callbacks;
            callbacks.getClass();
            ServiceCallbacks.createFailedFuture();
            String str = MathUtils.tag;
            callbacks.onStart();
         }
      }

   }
}
