/*
 * Enum of three cache states: up to date, stale, out of date.
 */
package unnamed;

public enum CacheStatus {
    UP_TO_DATE,
    STALE,
    OUT_OF_DATE
}
