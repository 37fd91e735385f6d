/*
 * A singleton player setting for auto-play, stored under a fixed key with an identifier and a
 * default of true. Equality depends only on the class, so every instance counts as the same
 * setting.
 */
package unnamed;

public final class AutoPlayOnSetting implements PlayerSetting {
   public static final AutoPlayOnSetting INSTANCE = new AutoPlayOnSetting();
   private static final String KEY = "KEY_PLAYER_AUTO_PLAY";

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof AutoPlayOnSetting;
      }
   }

   @Override
   public final Object getDefaultValue() {
      return Boolean.TRUE;
   }

   @Override
   public final String getIdentifier() {
      return "auto_play_on";
   }

   @Override
   public final String getKey() {
      return KEY;
   }

   @Override
   public final int hashCode() {
      // Returns a fixed hash because equals treats all instances of this class as equal, which
      // keeps hashing consistent with equality.
      return 16580728;
   }

   @Override
   public final String toString() {
      return "IsAutoPlayOn";
   }
}
