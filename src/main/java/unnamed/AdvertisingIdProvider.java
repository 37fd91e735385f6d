package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public abstract class AdvertisingIdProvider {
   /**
    * Returns the advertising ID, or null when the lookup throws. Failures are logged and reported,
    * never rethrown.
    */
   public static final String getAdvertisingId(Context context) {
      Object id;
      try {
         id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
      } catch (Throwable error) {
         id = new FailureResult2(error);
      }

      Throwable failure = ExceptionExtractor.exceptionOrNull(id);
      if (failure != null) {
         Log2.logger.error(failure, "Failed to get Google Advertising ID");
         ErrorHandler.report(failure, null);
      }

      if (id instanceof FailureResult2) {
         id = null;
      }

      return (String)id;
   }
}
