package unnamed;

/**
 * A boolean app setting that is also sent to analytics as a user property: its storage key, its
 * default and the identifier under which it is tracked.
 */
public interface PlayerSetting {
    Object getDefaultValue();

    String getIdentifier();

    String getKey();

    default String getTrackingName() {
        return getIdentifier();
    }
}
