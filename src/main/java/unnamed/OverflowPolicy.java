/*
 * Declares three overflow policy constants: SUSPEND, DROP_OLDEST and DROP_LATEST.
 */
package unnamed;

public enum OverflowPolicy {

    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST
}
