/*
 * Holds a loaded bitmap and, when loading finishes, posts itself to a handler at a fixed uptime so
 * the bitmap is picked up on that handler's thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

public final class BitmapTarget extends SizedTarget {
    public Bitmap resource;
    public final Handler handler;
    public final int what;
    public final long uptimeMillis;

    public BitmapTarget(Handler handler, int i, long j) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.handler = handler;
        this.what = i;
        this.uptimeMillis = j;
    }

    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        this.resource = (Bitmap) obj;
        // The message code is 1 with this target as obj, delivered at the uptime given to the
        // constructor.
        Message m = this.handler.obtainMessage(1, this);
        this.handler.sendMessageAtTime(m, this.uptimeMillis);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.resource = null;
    }

}
