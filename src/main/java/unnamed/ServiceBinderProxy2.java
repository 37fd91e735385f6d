/*
 * Binder proxy typed as ServiceInterface2; all construction is delegated to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy2 extends BinderProxyBase implements ServiceInterface2 {
   public ServiceBinderProxy2(IBinder token, String descriptor, byte stableIfaceIdsLink) {
      super(token, descriptor, stableIfaceIdsLink);
   }
}
