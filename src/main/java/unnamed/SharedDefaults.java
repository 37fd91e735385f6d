/*
 * Exposes DefaultsHolder.INSTANCE as the constant DEFAULT to any type that implements this
 * interface.
 */
package unnamed;

public interface SharedDefaults {
    DefaultsHolder DEFAULT = DefaultsHolder.INSTANCE;
}
