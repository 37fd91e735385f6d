/*
 * Shares one e07 listener per Context among any number of callbacks. Map h links each Context to
 * its listener, and map i links each callback back to its Context. Lock g guards both maps.
 * addWindowLayoutInfoListener runs only when a Context gets its first callback, and
 * removeWindowLayoutInfoListener runs only when its last callback is removed.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public class ao3 extends zn3 {
    public final ReentrantLock g = new ReentrantLock();
    public final LinkedHashMap h = new LinkedHashMap();
    public final LinkedHashMap i = new LinkedHashMap();

    public ao3(WindowLayoutComponent component, zb6 consumerAdapter) {
        super(component, consumerAdapter);
    }

    @Override
    public final void a(Context context, Executor executor, bw1 callback) {
        ReentrantLock reentrantLock = this.g;
        reentrantLock.lock();
        try {
            e07 listener = (e07) this.h.get(context);

            Map map = this.i;
            // A known Context only gains the callback; the listener is not registered a second
            // time.
            if (listener != null) {
                listener.a(callback);
                map.put(callback, context);
            } else {
                listener = new e07(context);
                this.h.put(context, listener);
                map.put(callback, context);
                listener.a(callback);
                // For example, two callbacks on one Context create one listener and make one
                // registration call.
                a.addWindowLayoutInfoListener(context, (Consumer) listener);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void b(bw1 callback) {
        LinkedHashMap linkedHashMap = this.h;
        LinkedHashMap linkedHashMap2 = this.i;
        ReentrantLock reentrantLock = this.g;
        reentrantLock.lock();
        try {
            final Context context = (Context) linkedHashMap2.get(callback);
            // An unknown or already removed callback is a no-op, so calling b twice is harmless.
            if (context == null) {
                return;
            }
            e07 listener = (e07) linkedHashMap.get(context);
            if (listener == null) {
                return;
            }
            // The listener's own lock b guards its collection d, in addition to g.
            ReentrantLock reentrantLock2 = listener.b;
            reentrantLock2.lock();
            try {
                listener.d.remove(callback);
            } finally {
                reentrantLock2.unlock();
            }
            linkedHashMap2.remove(callback);
            // With two callbacks, removing one keeps the listener registered; removing the second
            // drops the Context and unregisters.
            if (listener.d.isEmpty()) {
                linkedHashMap.remove(context);
                a.removeWindowLayoutInfoListener((Consumer) listener);
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
