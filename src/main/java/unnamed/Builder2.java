/*
 * Holds builder settings for either a primary or a secondary source. Both constructors keep the
 * application context and a 15000 ms timeout, and differ only in the executor selector and the
 * default callback they install.
 */
package unnamed;

import android.content.Context;

public final class Builder2 {

    public final Context appContext;

    public final Object source;

    public boolean active;

    public boolean enabled;

    public long timeoutMillis;

    public final Object executor;
    public Object callback;
    public Object listener;

    public Builder2(Context context, PrimarySource source) {
        // The application context outlives any activity or other short-lived context the caller
        // passes in, so the builder does not pin that context.
        this.appContext = context.getApplicationContext();
        this.source = source;
        this.timeoutMillis = 15000L;
        this.executor = new ExecutorSelector((byte) 0);
        this.callback = NoOpCallback.INSTANCE;
    }

    public Builder2(Context context, SecondarySource source) {
        this.appContext = context.getApplicationContext();
        this.source = source;
        this.timeoutMillis = 15000L;
        this.executor = new ExecutorSelector((byte) 1);
        this.callback = DefaultCallbacks.FALLBACK;
    }
}
