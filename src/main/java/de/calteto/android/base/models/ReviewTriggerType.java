/*
 * Maps review trigger names to constants that each carry a lowercase type string. from compares
 * the constant name without regard to case, and null or unknown input falls back to STREAM_START.
 */
package de.calteto.android.base.models;

public enum ReviewTriggerType {

    APP_START("appstart"),
    STREAM_START("streamstart");

    private final String mType;

    ReviewTriggerType(String type) {
        mType = type;
    }

    public static ReviewTriggerType from(String type) {
        for (ReviewTriggerType rt : values()) {
            if (rt.name().equalsIgnoreCase(type)) {
                return rt;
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
