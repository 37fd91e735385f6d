/*
 * Describes the auto-delete setting as one shared PlayerSetting object, stored under the key
 * KEY_AUTO_DELETE with the identifier auto_delete_on and the default true.
 */
package unnamed;

/**
 * Automatic deletion of played downloads; on unless a stored value says otherwise.
 */
public final class AutoDeleteSetting implements PlayerSetting {
   public static final AutoDeleteSetting INSTANCE = new AutoDeleteSetting();
   private static final String KEY = "KEY_AUTO_DELETE";

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof AutoDeleteSetting;
      }
   }

   @Override
   public final Object getDefaultValue() {
      return Boolean.TRUE;
   }

   @Override
   public final String getIdentifier() {
      return "auto_delete_on";
   }

   @Override
   public final String getKey() {
      return KEY;
   }

   /**
    * Any two instances are equal, since equals checks only the type, so the hash is taken from the
    * class name alone.
    */
   @Override
   public final int hashCode() {
      return getClass().getName().hashCode();
   }

   @Override
   public final String toString() {
      return "IsAutoDeleteOn";
   }
}
