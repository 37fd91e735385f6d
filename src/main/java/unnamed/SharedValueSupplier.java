/*
 * Hands out one SharedValue per supplier, created in the constructor and kept in a Lazy2; the
 * static instance is the shared supplier.
 */
package unnamed;

public final class SharedValueSupplier implements Supplier3 {
    public static final SharedValueSupplier instance = new SharedValueSupplier();
    public final Lazy2 holder;

    public SharedValueSupplier() {
        SharedValue value = new SharedValue();
        this.holder = new Lazy2(value);
    }

    @Override
    public final Object get() {
        return (SharedValue) this.holder.value;
    }
}
