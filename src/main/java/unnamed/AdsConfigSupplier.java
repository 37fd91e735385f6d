package unnamed;

/**
 * Supplier that always hands out the same [SdkConfig] instance.
 */
public final class AdsConfigSupplier implements Supplier3 {
    public static final AdsConfigSupplier INSTANCE = new AdsConfigSupplier();
    /**
     * The SdkConfig is created once when the supplier is built, not on first get.
     */
    public final Lazy2 lazyState = new Lazy2(new SdkConfig());

    @Override
    public final Object get() {
        // Every call returns the same SdkConfig object.
        return (SdkConfig) this.lazyState.value;
    }
}
