/*
 * Runs one of two ad-ID lookups on a worker thread, chosen by the mode byte given at construction.
 * Mode 0 returns the Google advertising ID for the stored context and provider info. Any other
 * mode returns whether tracking is enabled for it.
 */
package unnamed;

import android.content.Context;

import com.adjust.sdk.Reflection;

import java.util.concurrent.Callable;

public final class AdIdCallable implements Callable {
    public final byte mode;
    public final Context context;
    public final Object providerInfo;

    public AdIdCallable(Context context, Object obj, byte b) {
        this.mode = b;
        this.context = context;
        this.providerInfo = obj;
    }

    @Override
    public final Object call() {
        // Mode 0 is the only ID lookup; every other byte value falls to the tracking-enabled
        // check.
        switch (this.mode) {
            case 0:
                return Reflection.getGoogleAdId(this.context, this.providerInfo);
            default:
                return Reflection.isGoogleAdIdTrackingEnabled(this.context, this.providerInfo);
        }
    }
}
