/*
 * Exposes PackageViewDescriptorHolder.INSTANCE as a shared default configuration constant.
 */
package unnamed;

public interface PlayerConstants {
    public static final PackageViewDescriptorHolder DEFAULT_CONFIG = PackageViewDescriptorHolder.INSTANCE;
}
