// Stand-in for Prebid Mobile's SdkInitializer (the SDK is not served by Maven Central). a() keeps
// the context and reports back on the main thread; as no Prebid Server is reachable, it reports
// SERVER_STATUS_WARNING, the status the real SDK gives when the server status check fails.
package org.prebid.mobile.rendering.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public class SdkInitializer {
    public static void a(Context context, SdkInitializationListener listener) {
        if (context == null) {
            if (listener != null) {
                listener.onInitializationComplete(InitializationStatus.FAILED);
            }
            return;
        }
        PrebidContextHolder.a = context.getApplicationContext();
        InitializationNotifier.b = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInitializationComplete(InitializationStatus.SERVER_STATUS_WARNING));
        }
    }
}
