/*
 * Groups a value, its Descriptor and a String key in final fields, storing the references as
 * passed without checks.
 */
package unnamed;

public final class ValueHolder {
    public final Object value;
    public final Descriptor descriptor;
    public final String key;

    public ValueHolder(final Object value, final Descriptor descriptor, final String key) {
        this.value = value;
        this.descriptor = descriptor;
        this.key = key;
    }
}
