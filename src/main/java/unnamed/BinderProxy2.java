/*
 * Thin subclass that passes a binder and its interface descriptor straight to AbstractBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends AbstractBinderProxy {
    public BinderProxy2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
