package unnamed;

public interface DebugModeAware {
    default boolean isDebugMode() {
        return ((ApiEnvironment) this).isDebugEnabled();
    }
}
