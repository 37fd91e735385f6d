/*
 * Fetches the device's Google advertising ID, turning any thrown error into a failure value that
 * is logged and crash-reported, and returns null in that case.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public abstract class AdvertisingIdProvider {
   public static final String getAdvertisingId(Context context) {
      Object id;
      try {
         id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
      } catch (Throwable error) {
         id = kotlin.ResultKt.createFailure(error);
      }

      Throwable failure = id instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) id).exception : null;
      if (failure != null) {
         Log2.logger.error(failure, "Failed to get Google Advertising ID");
         CrashReporter.report(failure, null);
      }

      // The failure object is swapped for null so that the cast to String below cannot fail. A
      // caller must handle a null result.
      if (id instanceof kotlin.Result.Failure) {
         id = null;
      }

      return (String)id;
   }
}
