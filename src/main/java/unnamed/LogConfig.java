/*
 * Immutable holder for a java.util.logging Level, a set of handlers and a LogFilter. The
 * references are stored exactly as passed, without copying.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogConfig {
   public final Level level;
   public final Set handlers;
   public final LogFilter filter;

   public LogConfig(Level level, Set handlers, LogFilter filter) {
      this.level = level;
      this.handlers = handlers;
      this.filter = filter;
   }
}
