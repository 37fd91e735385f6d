package unnamed;

/**
 * Bindings of the local databases. One instance is kept per process in DatabaseModuleHolder; a
 * second one is made for each graph.
 */
public final class DatabaseModule {
    public DatabaseModule() {
    }
}
