/*
 * Builds one shared ConfigEntry from ConfigValues.BASE when the class loads.
 */
package unnamed;

public final class BaseConfigHolder {
    public static final ConfigEntry baseConfig;

    static {
        ConfigValue config = ConfigValues.BASE;
        baseConfig = new ConfigEntry(config, 6);
    }
}
