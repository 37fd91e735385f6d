/*
 * Chooses the DelayStrategy that coroutine main-dispatcher delays use, once at class
 * initialization. The kotlinx.coroutines.main.delay property must parse as true (case-insensitive,
 * e.g. "TRUE") to select MainDispatchers.MAIN; a missing, unreadable or other value such as "yes"
 * selects FallbackExecutor.
 */
package unnamed;

public abstract class MainDispatcherLoader {
    public static final DelayStrategy MAIN_DISPATCHER;

    static {
        int propertiesState = CoroutineProperties.STATE;
        String s = null;
        try {
            s = System.getProperty("kotlinx.coroutines.main.delay");
        }
        catch(SecurityException ignored) {
        }
        DelayStrategy delay;
        if(s != null ? !Boolean.parseBoolean(s) : true) {
            delay = FallbackExecutor.INSTANCE;
        }
        else {
            DefaultScheduler scheduler = CoroutineDispatchers.DEFAULT;
            UiDispatcher main = MainDispatchers.MAIN;
            delay = main;
            UiDispatcher immediate = main.immediate;
            // A null main dispatcher also falls back, so MAIN_DISPATCHER is never null.
            if(delay == null) {
                delay = FallbackExecutor.INSTANCE;
            }
        }
        MAIN_DISPATCHER = delay;
    }
}
