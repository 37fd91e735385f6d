/*
 * Holds one shared TypeFactory, created with the byte argument 0, as a static field.
 */
package unnamed;

public final class EnvironmentHolder {
    public static final TypeFactory typeFactory = new TypeFactory((byte) 0);
}
