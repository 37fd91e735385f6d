package de.peltezo.lib;

/**
 * This class contains constants that can be used to enable
 * or disable tool internal debug mode.
 */

public final class DebugMode {
    /**
     * Enable debug output mode
     */
    public static final int ON = 1;

    /**
     * Disable debug output mode
     */
    public static final int OFF = 2;

    /**
     * This class is not meant to be instantiated
     */
    protected DebugMode() {}
}
