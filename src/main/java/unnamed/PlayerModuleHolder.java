package unnamed;

/**
 * Keeps the process's one PlayerModule, so each graph built in the same process reuses it, and the finished
 * AppComponent, for code that reaches the graph statically.
 */
public final class PlayerModuleHolder {
    public static PlayerModule module;
    public static AppComponent component;

    private PlayerModuleHolder() {
    }
}
