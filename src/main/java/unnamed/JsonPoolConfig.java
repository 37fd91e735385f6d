/*
 * Reads the system property kotlinx.serialization.json.pool.size once when the class is
 * initialized. If the property is unset, unparsable or throws, POOL_SIZE is 2097152.
 */
package unnamed;

public abstract class JsonPoolConfig {
   public static final int POOL_SIZE;

   static {
      Object fallback = null;
      Object parsed;
      try {
         String property = System.getProperty("kotlinx.serialization.json.pool.size");
         if (property != null) {
            parsed = NumberParser.parseIntOrNull(property);
         } else {
            parsed = null;
         }
      } catch (Throwable e) {
         // Any throwable is captured as a Failure and then discarded in favor of the default.
         parsed = new Failure(e);
      }

      Integer size = (Integer)(!(parsed instanceof Failure) ? parsed : fallback);
      POOL_SIZE = size != null ? size.intValue() : 2097152;
   }
}
