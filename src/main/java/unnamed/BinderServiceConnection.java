/*
 * Passes the IBinder delivered to onServiceConnected to a thread blocked in awaitBinder, through a
 * one-slot blocking queue, with the wait bounded by the timeout given at construction. Each
 * instance allows one awaitBinder call; a second call goes to ResponseParser.throwIllegalState.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BinderServiceConnection implements ServiceConnection {
    /**
     * Capacity 1 holds the single binder until awaitBinder takes it; a further put blocks while
     * the slot is full.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);
    public boolean consumed = false;
    public final long timeoutMillis;

    public BinderServiceConnection(long j) {
        this.timeoutMillis = j;
    }

    public final IBinder awaitBinder() throws InterruptedException {
        if (this.consumed) {
            ResponseParser.throwIllegalState();
            return null;
        }
        // Set before waiting, so a wait that times out still uses up the one allowed call.
        this.consumed = true;
        long j = this.timeoutMillis;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Returns null if no binder arrives within timeoutMillis; a timeout of zero or less
        // returns at once.
        return (IBinder) this.binderQueue.poll(j, timeUnit);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // If this put is interrupted the binder is never queued, and the waiter ends with null
            // at its timeout.
            this.binderQueue.put(iBinder);
        } catch (InterruptedException unused) {
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
