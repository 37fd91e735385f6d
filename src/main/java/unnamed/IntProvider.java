/*
 * A single-method interface that supplies an int value on demand.
 */
package unnamed;

public interface IntProvider {
    int get();
}
