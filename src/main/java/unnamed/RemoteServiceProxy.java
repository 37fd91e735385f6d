/*
 * A binder proxy type that passes its binder, interface descriptor and variant byte straight to
 * BinderProxyBase and adds nothing itself.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceProxy extends BinderProxyBase implements IInterface {
   public RemoteServiceProxy(IBinder binder, String descriptor, byte variant) {
      super(binder, descriptor, variant);
   }
}
