/*
 * Binder-style callback that reports errors as an object or integer code.
 */
package unnamed;

import android.os.IInterface;

public interface AdServiceCallback extends IInterface {
   void onError(com.google.android.gms.ads.internal.client.zze error);

   void onErrorCode(int errorCode);

   void setListener(ServiceListener listener);
}
