package unnamed;

/**
 * Downloads over Wi-Fi only. The key stores the opposite (metered downloads allowed), as the settings switch writes it.
 */
public final class WifiDownloadOnlySetting implements PlayerSetting {
   public static final WifiDownloadOnlySetting INSTANCE = new WifiDownloadOnlySetting();
   private static final String KEY = "KEY_METERED_DOWNLOAD_ALLOWED";

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof WifiDownloadOnlySetting;
      }
   }

   @Override
   public final Object getDefaultValue() {
      return Boolean.FALSE;
   }

   @Override
   public final String getIdentifier() {
      return "wifi_download_only";
   }

   @Override
   public final String getKey() {
      return KEY;
   }

   @Override
   public final int hashCode() {
      return getClass().getName().hashCode();
   }

   @Override
   public final String toString() {
      return "WifiDownloadOnly";
   }
}
