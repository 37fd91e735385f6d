/*
 * Declares a comparison rule that tests whether a relation holds between two Comparable values.
 */
package unnamed;

public interface PairComparison extends ComparisonRule {
   boolean holds(Comparable first, Comparable second);
}
