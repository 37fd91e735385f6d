package unnamed;

import javax.inject.Provider;

/**
 * Holds a provider and asks it once, on the first get(); that value is kept and handed out on every
 * later call, so the object behind it is only created when the program first needs it.
 */
public final class LazyValue implements Provider {
    private static final Object UNSET = new Object();

    private Provider provider;
    private volatile Object value = UNSET;

    private LazyValue(Provider provider) {
        this.provider = provider;
    }

    public static LazyValue of(Provider provider) {
        if (provider instanceof LazyValue) {
            return (LazyValue) provider;
        }
        return new LazyValue(provider);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = provider.get();
                    value = result;
                    // The provider is dropped once asked, so whatever it holds can be freed.
                    provider = null;
                }
            }
        }
        return result;
    }
}
