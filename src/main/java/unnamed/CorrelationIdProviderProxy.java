/*
 * Builds a binder proxy for the ICorrelationIdProvider interface, passing its descriptor and
 * selector 5 to the base.
 */
package unnamed;

import android.os.IBinder;

public final class CorrelationIdProviderProxy extends BinderProxyBase {
    public CorrelationIdProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", (byte) 5);
    }
}
