/*
 * String-typed cached setting. It keeps a default, a cached value that stays null until
 * setCachedValue stores one, and converters that pass strings through unchanged.
 */
package unnamed;

public final class CachedStringValue extends CachedValueBase {
    public final String defaultValue;
    /**
     * Volatile so that a value stored on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile String cachedValue;

    public CachedStringValue(String key, ValueType type, String defaultValue) {
        super(key, type);
        this.defaultValue = defaultValue;
    }

    @Override // unnamed.CachedValueBase
    public final Object getCachedValue() {
        return this.cachedValue;
    }

    @Override // unnamed.CachedValueBase
    public final Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override // unnamed.CachedValueBase
    public final void setCachedValue(Object value) {
        // Any non-String argument fails here with ClassCastException, and coerce below behaves the
        // same way.
        this.cachedValue = (String) value;
    }

    @Override // unnamed.CachedValueBase
    public final Object coerce(Object obj) {
        return (String) obj;
    }

    @Override // unnamed.CachedValueBase
    public final Object fromString(String str) {
        return str;
    }
}
