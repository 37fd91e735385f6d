/*
 * Groups a final config, an enabled flag and a logger with a volatile cachedName. cachedName is
 * null until assigned, and a write to it is visible to other threads.
 */
package unnamed;

public final class ConfigHolder3 {
  public volatile String cachedName = null;
  public final EventLogger logger;
  public final boolean enabled;
  public final ConfigData config;
  public ConfigHolder3(ConfigData config, boolean enabled, EventLogger logger) {
    this.config = config;
    this.enabled = enabled;
    this.logger = logger;
  }
}
