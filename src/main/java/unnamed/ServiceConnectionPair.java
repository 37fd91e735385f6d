/*
 * Plain holder that keeps a ComponentName and an IBinder together as one immutable pair of
 * references.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectionPair {
   public final ComponentName componentName;
   public final IBinder binder;

   public ServiceConnectionPair(ComponentName componentName, IBinder binder) {
      this.componentName = componentName;
      this.binder = binder;
   }
}
