/*
 * Lists events that can trigger a review prompt, each with a lowercase type string.
 */
package de.calteto.android.domain.models;

public enum ReviewTriggerType {
    APP_START("appstart"),
    STREAM_START("streamstart");

    private final String mType;

    ReviewTriggerType(final String type) {
        mType = type;
    }

    /**
     * Matching ignores case and uses the constant name, such as APP_START, not mType; null or
     * unknown input yields STREAM_START.
     */
    public static ReviewTriggerType from(final String type) {
        for (ReviewTriggerType each : values()) {
            if (each.name().equalsIgnoreCase(type)) {
                return each;
            }
        }

        return getDefault();
    }

    public static ReviewTriggerType getDefault() {
        return STREAM_START;
    }

    public String getType() {
        return mType;
    }
}
