/*
 * Single-method check that callers query for a true or false answer.
 */
package unnamed;

public interface BooleanCondition {
   boolean isSatisfied();
}
