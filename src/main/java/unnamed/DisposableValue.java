/*
 * Holds a replaceable value; close only calls dispose, so try-with-resources disposes it.
 */
package unnamed;

public interface DisposableValue extends AutoCloseable {
    Object getValue();

    void setValue(Object obj);

    void dispose();

    @Override
    default void close() {
        dispose();
    }
}
