/*
 * Checked exception for configuration failures, with an optional underlying cause.
 */
package unnamed;

public final class ConfigException extends Exception {
   public ConfigException(String msg) {
      super(msg);
   }

   public ConfigException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
