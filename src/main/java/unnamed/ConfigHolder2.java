/*
 * Holds one process-wide instance that owns a single SharedState.
 */
package unnamed;

public final class ConfigHolder2 {
    public static final ConfigHolder2 instance = new ConfigHolder2();
    public final SharedState state = new SharedState();
}
