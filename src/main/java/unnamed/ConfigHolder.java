/*
 * Base type holding one ConfigEntry in a public mutable field.
 */
package unnamed;

public abstract class ConfigHolder {
    public ConfigEntry config;
}
