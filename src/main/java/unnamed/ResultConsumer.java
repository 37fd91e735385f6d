/*
 * Callback that takes a single result object of any type.
 */
package unnamed;

public interface ResultConsumer {
    void accept(Object result);
}
