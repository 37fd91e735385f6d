/*
 * Passes an IBinder, a descriptor and a type byte to BinderProxyBase so the result can serve as an
 * Android IInterface, adding no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceInterfaceStub extends BinderProxyBase implements IInterface {
    public ServiceInterfaceStub(IBinder delegate, String descriptor, byte type) {
        super(delegate, descriptor, type);
    }
}
