/*
 * Supplies the Config held by a CacheStore, reading it at each get call.
 */
package unnamed;

public final class ConfigSupplier implements Provider3 {
    public final CacheStore owner;

    public ConfigSupplier(CacheStore owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // The field is read on every call rather than stored at construction, so a later change to
        // owner.config is what callers see.
        return (Config) this.owner.config;
    }
}
