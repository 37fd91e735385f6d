/*
 * Holds two shared logging configurations, created once during class initialisation: one logs at
 * BASIC level and the other at HEADERS level, each with its own helper instance.
 */
package unnamed;

public abstract class ClientConfigs {
    public static final LoggingConfig2 basicClient;
    public static final LoggingConfig2 headersClient;

    static {
        LoggingConfig2 loggingConfig2 = new LoggingConfig2(new ErrorAndInsetsHelper((byte) 25));
        loggingConfig2.level = LogLevel.BASIC;
        basicClient = loggingConfig2;
        LoggingConfig2 loggingConfig22 = new LoggingConfig2(new ErrorAndInsetsHelper((byte) 26));
        loggingConfig22.level = LogLevel.HEADERS;
        headersClient = loggingConfig22;
    }
}
