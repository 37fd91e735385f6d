package unnamed;

/**
 * Keeps the process's one DatabaseModule, so each graph built in the same process reuses it.
 */
public final class DatabaseModuleHolder {
    public static DatabaseModule instance;

    private DatabaseModuleHolder() {
    }
}
