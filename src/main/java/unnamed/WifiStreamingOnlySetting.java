package unnamed;

/**
 * Streaming over Wi-Fi only. The key stores the opposite (metered streaming allowed), as the settings switch writes it.
 */
public final class WifiStreamingOnlySetting implements PlayerSetting {
   public static final WifiStreamingOnlySetting INSTANCE = new WifiStreamingOnlySetting();
   private static final String KEY = "KEY_METERED_STREAM_ALLOWED";

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof WifiStreamingOnlySetting;
      }
   }

   @Override
   public final Object getDefaultValue() {
      return Boolean.FALSE;
   }

   @Override
   public final String getIdentifier() {
      return "wifi_streaming_only";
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
      return "WifiStreamingOnly";
   }
}
