/*
 * isDebugMode casts the implementor to AppSettings and returns its hasDebugApp result.
 */
package unnamed;

public interface DebugModeAware {
    default boolean isDebugMode() {
        return ((AppSettings) this).hasDebugApp();
    }
}
