/*
 * Defines one measurement flag, the storage consent support version, with a long default value,
 * built from the measurement registry's factory.
 */
package unnamed;

public final class MeasurementFlags
{
    public static final MeasurementFlag storageConsentSupportVersion;

    static {
        // The cast assumes the registry's factory is a FlagFactory.
        FlagFactory factory = (FlagFactory) FlagRegistry.MEASUREMENT.factory;
        storageConsentSupportVersion = new MeasurementFlag("measurement.service.storage_consent_support_version", factory, 203600L);
    }
}
