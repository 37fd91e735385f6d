/*
 * Declares one shared configuration flag, created with Boolean.FALSE and false among its
 * arguments.
 */
package unnamed;

public abstract class AdShieldFlags {
    public static final AdsConfigFlag ADSHIELD_INSTRUMENTATION_FLAG = new AdsConfigFlag((byte) 13, "gads:adshield:enable_adshield_instrumentation", Boolean.FALSE, false);
}
