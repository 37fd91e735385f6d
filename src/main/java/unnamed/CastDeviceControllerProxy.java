/*
 * Binder proxy tagged with the Cast ICastDeviceController interface descriptor; adds nothing to
 * its base.
 */
package unnamed;

import android.os.IBinder;

public final class CastDeviceControllerProxy extends AbstractBinderProxy {
   public CastDeviceControllerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
   }
}
