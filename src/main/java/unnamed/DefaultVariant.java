/*
 * BaseVariant subclass shared through its static instance field.
 */
package unnamed;

public final class DefaultVariant extends BaseVariant {
    public static final DefaultVariant instance = new DefaultVariant();
}
