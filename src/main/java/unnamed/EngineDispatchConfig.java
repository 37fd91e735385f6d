/*
 * Reads a system property once at class load; the flag is true only when the value parses as true.
 */
package unnamed;

public abstract class EngineDispatchConfig {
    public static final boolean USE_ENGINE_DISPATCHER;

    static {
        String property = System.getProperty("io.ktor.client.statement.useEngineDispatcher", "false");
        USE_ENGINE_DISPATCHER = Boolean.parseBoolean(property);
    }
}
