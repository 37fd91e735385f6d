/*
 * Defines autostart levels in ascending order. Each predicate is true for its own level and every
 * level declared after it, so the declaration order is the rule.
 */
package de.calteto.android.domain.models;

/**
 * Autostart at startup is only allowed for a subset of stations.
 */
public enum AutostartStationType {

    NONE,
    SPONSORED,
    SPONSORED_AND_CAROUSEL,
    SPONSORED_AND_CAROUSEL_AND_LIST,
    ALL;

    /**
     * Name matching ignores case; a null or unknown name returns defValue.
     */
    public static AutostartStationType from(String name, AutostartStationType defValue) {
        for (AutostartStationType each : AutostartStationType.values()) {
            if (each.name().equalsIgnoreCase(name)) {
                return each;
            }
        }
        return defValue;
    }

    public boolean carousel() {
        // For example, SPONSORED_AND_CAROUSEL and ALL pass, while SPONSORED fails.
        return ordinal() >= SPONSORED_AND_CAROUSEL.ordinal();
    }

    public boolean list() {
        return ordinal() >= SPONSORED_AND_CAROUSEL_AND_LIST.ordinal();
    }

    public boolean sponsored() {
        return ordinal() >= SPONSORED.ordinal();
    }

}
