package unnamed;

/** The value a boolean user property is tracked with. */
public enum UserPropertyValue {
    SELECTION_YES(ContentKeyType.YES.value),
    SELECTION_NO(ContentKeyType.NO.value);

    public final String trackingName;

    UserPropertyValue(String trackingName) {
        this.trackingName = trackingName;
    }

    public static UserPropertyValue of(boolean selected) {
        return selected ? SELECTION_YES : SELECTION_NO;
    }
}
