/*
 * Supplies one object built from a shared AdSignalContext, chosen by a kind byte that is fixed at
 * construction. For kinds 0, 3 and 4, each get() call builds a new object from the holder's
 * context and version info. Kinds 1 and 2 return the holder's stored context or weak reference.
 * Kind 5 asks the app-wide network helper for a version string. Any other kind returns
 * holder.value. Kinds 1, 2 and 5 pass their result through CollectionUtils.checkNotNull before
 * returning it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.lang.ref.WeakReference;

public final class ServiceSupplier
implements Provider3 {
    public final byte kind;
    public final AdSignalContext holder;

    public ServiceSupplier(AdSignalContext holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // Any kind not listed below, such as 6 or a negative byte, lands here and returns the
            // stored value unchanged.
            default: {
                return this.holder.value;
            }
            case 5: {
                NetworkHelper network = AppComponent2.INSTANCE.network;
                VersionInfoParcel info = this.holder.info;
                // The version string is built from the holder's context plus the afmaVersion field
                // of its version info.
                String version = network.createVersionString(this.holder.context, info.afmaVersion);
                CollectionUtils.checkNotNull(version);
                return version;
            }
            case 4: {
                return new VersionedComponent(this.holder.context, this.holder.info);
            }
            case 3: {
                return new ContextComponent(this.holder.context);
            }
            case 2: {
                WeakReference reference = this.holder.reference;
                CollectionUtils.checkNotNull(reference);
                return reference;
            }
            case 1: {
                Context context = this.holder.context;
                CollectionUtils.checkNotNull(context);
                return context;
            }
            // Kind 0 has no body of its own, so it falls through to the SignalGenerator
            // constructed after the switch.
            case 0: 
        }
        return new SignalGenerator(this.holder.context, this.holder.info);
    }
}
