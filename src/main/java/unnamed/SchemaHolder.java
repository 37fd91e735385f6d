/*
 * Holds one shared MediaTypeDispatcher, created once during class initialization.
 */
package unnamed;

public abstract class SchemaHolder {
    public static final MediaTypeDispatcher SCHEMA;

    static {
        SCHEMA = new MediaTypeDispatcher((byte) 14);
    }
}
