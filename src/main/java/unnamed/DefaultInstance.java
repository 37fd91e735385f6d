/*
 * Exposes one shared, eagerly created MessageFormats subclass instance.
 */
package unnamed;

public final class DefaultInstance extends MessageFormats {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
