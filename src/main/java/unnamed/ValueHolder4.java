/*
 * An immutable wrapper around one long, set once in the constructor.
 */
package unnamed;

public final class ValueHolder4 {
    public final long value;

    public ValueHolder4(long value) {
        this.value = value;
    }
}
