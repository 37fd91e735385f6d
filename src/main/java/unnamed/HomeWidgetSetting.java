/*
 * Describes one boolean setting through the PlayerSetting members: it is stored under
 * KEY_USER_WIDGET, reported as home_widget_installed, and reads as false when nothing is stored.
 * Callers share the single INSTANCE.
 */
package unnamed;

/**
 * Whether the home screen widget is placed (the widget provider writes the key).
 */
public final class HomeWidgetSetting implements PlayerSetting {
   public static final HomeWidgetSetting INSTANCE = new HomeWidgetSetting();
   private static final String KEY = "KEY_USER_WIDGET";

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof HomeWidgetSetting;
      }
   }

   @Override
   public final Object getDefaultValue() {
      return Boolean.FALSE;
   }

   @Override
   public final String getIdentifier() {
      return "home_widget_installed";
   }

   @Override
   public final String getKey() {
      return KEY;
   }

   /**
    * Every instance hashes to its class name's hash, which matches equals treating any two
    * instances as equal.
    */
   @Override
   public final int hashCode() {
      return getClass().getName().hashCode();
   }

   @Override
   public final String toString() {
      return "IsHomeWidgetInstalled";
   }
}
