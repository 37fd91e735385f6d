package unnamed;

/**
 * Keeps the process's one NetworkModule, so each graph built in the same process reuses it, and the finished
 * AppComponent, for code that reaches the graph statically.
 */
public final class NetworkModuleHolder {
    public static NetworkModule instance;
    public static AppComponent component;

    private NetworkModuleHolder() {
    }
}
