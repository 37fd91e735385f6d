/*
 * Holds one MotionEvent in a volatile field, so a write on one thread is seen by later reads on
 * other threads.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventHolder {
    public volatile MotionEvent event;
}
