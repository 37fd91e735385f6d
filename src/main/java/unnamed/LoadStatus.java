/*
 * Three possible outcomes of a load attempt.
 */
package unnamed;

public enum LoadStatus {
    FAILED,
    SUCCESS,
    NEEDS_UPDATE
}
