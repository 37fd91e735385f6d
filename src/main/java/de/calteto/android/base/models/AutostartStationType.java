/*
 * Maps a name, ignoring case, to a level, using the caller's default when nothing matches
 * (including null). Each query method tests declaration order, so every level includes all the
 * features of the levels before it.
 */
package de.calteto.android.base.models;

public enum AutostartStationType {
    NONE,
    SPONSORED,
    SPONSORED_AND_CAROUSEL,
    SPONSORED_AND_CAROUSEL_AND_LIST,
    ALL;

    public static AutostartStationType from(final String value, final AutostartStationType defaultType) {
        for (final AutostartStationType type : AutostartStationType.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }

        return defaultType;
    }

    /**
     * This depends on constant order, so reordering the constants changes every answer. For
     * example, SPONSORED_AND_CAROUSEL and ALL return true here, while SPONSORED returns false.
     */
    public boolean carousel() {
        return ordinal() >= SPONSORED_AND_CAROUSEL.ordinal();
    }

    public boolean list() {
        return ordinal() >= SPONSORED_AND_CAROUSEL_AND_LIST.ordinal();
    }

    public boolean sponsored() {
        return ordinal() >= SPONSORED.ordinal();
    }
}
