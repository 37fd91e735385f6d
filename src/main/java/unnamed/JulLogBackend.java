/*
 * Routes each log record to LoggerUtils.logRecord at Level.ALL with the default tags and tag
 * logger, after choosing a logger name. It tries the record's TAG metadata first, then this
 * handler's name, and last the class at the call site.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class JulLogBackend extends AbstractEventHandler {
    public final Set tags = LoggerUtils.DEFAULT_TAGS;
    public final TagLogger tagLogger = LoggerUtils.DEFAULT_LOGGER;

    public JulLogBackend(String loggerName) {
        super(loggerName);
    }

    @Override
    public final void log(LogData logData) {
        String loggerName = (String) logData.getMetadata().get(LogKeys.TAG);
        if (loggerName == null) {
            loggerName = (String) this.name;
        }
        if (loggerName == null) {
            LogSite logSite = logData.callSite;
            // Without a call site no name can be derived, so the record is reported as an error
            // and dropped.
            if (logSite == null) {
                CoroutineErrors.report("cannot request log site information prior to postProcess()");
                return;
            }
            String className = logSite.getClassName();
            // strip any inner class suffix ('$') after the last package separator ('.')
            int i = className.indexOf(36, className.lastIndexOf(46));
            // For example, a.b.Outer$Inner yields a.b.Outer, and a class name with no $ is used
            // whole.
            loggerName = i < 0 ? className : className.substring(0, i);
        }
        LoggerUtils.logRecord(logData, FlowKt2.toLoggerName(loggerName), Level.ALL, this.tags, this.tagLogger);
    }
}
