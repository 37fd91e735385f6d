/*
 * Holds a single Logcat logger passed in at construction.
 */
package unnamed;

import com.syneno.core.utils.logger.LogcatLogger;

public final class LoggerHolder {
   public final LogcatLogger logger;

   public LoggerHolder(LogcatLogger logger) {
      this.logger = logger;
   }
}
