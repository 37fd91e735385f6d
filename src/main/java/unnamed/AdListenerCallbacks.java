/*
 * Binder interface through which ad listeners receive metadata, events, load, open, click, close
 * and failure-code notifications.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdListenerCallbacks extends IInterface {
   void onAdMetadata(zze info);

   void onAdEvent(TokenService service);

   void onAdLoaded();

   void onAdOpened();

   void onAdFailed(int code);

   void onAdClicked();

   void onAdClosed();
}
