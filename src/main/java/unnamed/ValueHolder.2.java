/*
 * Immutable holder for one rwf value set at construction.
 */
package unnamed;

public final class ValueHolder {
    public final rwf value;

    public ValueHolder(rwf value) {
        this.value = value;
    }
}
