/*
 * Declares a boolean test on single values and a separate result accessor.
 */
package unnamed;

public interface LazyFilter {
    boolean test(Object value);

    Object result();
}
