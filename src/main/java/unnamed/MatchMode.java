/*
 * Two ways to judge a match: exact or inexact.
 */
package unnamed;

public enum MatchMode {
    EXACT,
    INEXACT;
}
