/*
 * Callback with one method that takes a single untyped Object and returns nothing.
 */
package unnamed;

public interface ResultCallback {
    void invoke(Object obj);
}
