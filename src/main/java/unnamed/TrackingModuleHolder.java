package unnamed;

/**
 * Keeps the process's one TrackingModule, so each graph built in the same process reuses it, and the finished
 * AppComponent, for code that reaches the graph statically.
 */
public final class TrackingModuleHolder {
    public static TrackingModule module;
    public static AppComponent component;

    private TrackingModuleHolder() {
    }
}
