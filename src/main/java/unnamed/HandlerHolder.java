/*
 * Mutable holder that pairs an Android Handler with a fatal listener.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public FatalListener listener;
}
