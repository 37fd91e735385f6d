/*
 * Watches screen-on, screen-off and user-present broadcasts through one receiver registered on the
 * application context, and routes other receiver registrations either to their context or into a
 * weakly keyed pending map. register reads the defer flag that registerReceiver and
 * unregisterReceiver consult, so before it runs those two go straight to the context. All three
 * methods synchronize on the instance.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.WeakHashMap;

public final class ScreenStateMonitor {
    public Context appContext;
    public boolean deferRegistration;
    public boolean registered = false;
    public final WeakHashMap pendingReceivers = new WeakHashMap();
    /**
     * The receiver that register attaches to the application context, created together with this
     * instance.
     */
    public final TaggedReceiver receiver = new TaggedReceiver((byte) 12, this);

    public final synchronized void register(Context context) {
        // Later calls return at once, so the receiver is registered at most once per instance.
        if (this.registered) {
            return;
        }

        this.appContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        if (this.appContext == null) {
            this.appContext = context;
        }

        FlagConstants.initialize(this.appContext);
        FlagKey key = FlagConstants.DEFER_REGISTRATION;
        FlagHolder holder = FlagHolder.INSTANCE;
        // Unboxing throws NullPointerException if the registry has no value for this key.
        this.deferRegistration = (Boolean) holder.registry.get(key);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");

        key = FlagConstants.RECEIVER_FLAGS_ENABLED;
        // The overload that takes flags is used only on SDK 33 or newer and only while the flag is
        // enabled.
        if ((Boolean) holder.registry.get(key) && Build.VERSION.SDK_INT >= 33) {
            this.appContext.registerReceiver(this.receiver, filter, 4);
        } else {
            this.appContext.registerReceiver(this.receiver, filter);
        }

        this.registered = true;
    }

    public final synchronized void registerReceiver(Context context, TaggedReceiver receiver, IntentFilter filter) {
        if (this.deferRegistration) {
            // Deferred receivers are only stored; the weak keys let an entry vanish once nothing
            // else references its receiver.
            this.pendingReceivers.put(receiver, filter);
        } else {
            FlagConstants.initialize(context);
            FlagKey key = FlagConstants.RECEIVER_FLAGS_ENABLED;
            FlagHolder holder = FlagHolder.INSTANCE;
            if ((Boolean) holder.registry.get(key) && Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, 4);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public final synchronized void unregisterReceiver(Context context, TaggedReceiver receiver) {
        if (this.deferRegistration) {
            // Mirrors the deferred path, so no context is touched while deferral is on.
            this.pendingReceivers.remove(receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
    }
}
