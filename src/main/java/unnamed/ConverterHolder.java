/*
 * Holds one shared context key, created at class load, whose value comes from a lazy factory.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final LocalContextKey converter;

    static {
        LazyValueFactory factory = new LazyValueFactory((byte) 10);
        converter = new LocalContextKey(factory, (byte) 1);
    }
}
