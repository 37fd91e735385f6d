/*
 * Holds one process-wide char array pool, picked once at class load; a system property can switch
 * pooling off.
 */
package unnamed;

public abstract class CharArrayPoolHolder {
    public static final DisposableValue charPool;

    static {
        String property = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
        // A missing property counts as false, so pooling stays on by default.
        boolean booleanValue = property != null ? Boolean.parseBoolean(property) : false;
        charPool = booleanValue ? new NoOpCharArrayPool() : new BoundedCharArrayPool(4096);
    }
}
