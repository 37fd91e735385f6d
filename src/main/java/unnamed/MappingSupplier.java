/*
 * Builds one of two lazily computed values from a MappingSource, chosen by kind. Kind 0 returns a
 * fixed-size list of four registry lookups. Any other kind walks every FeatureEntry, resolves its
 * key and value names to SimpleTypes, and returns them as three maps inside a MappingResult.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

public final class MappingSupplier implements LazyInvokable {
    public final byte kind;
    public final MappingSource source;

    public MappingSupplier(MappingSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte mode = this.kind;
        MappingSource capturedThis = this.source;
        switch (mode) {
            case 0:
                // The names resolve in primary, secondary, tertiary, quaternary order, so list
                // positions 0 to 3 follow that order.
                return Arrays.asList(
                    capturedThis.getRegistry().resolve(FeatureRegistry.primaryName),
                    capturedThis.getRegistry().resolve(FeatureRegistry.secondaryName),
                    capturedThis.getRegistry().resolve(FeatureRegistry.tertiaryName),
                    capturedThis.getRegistry().resolve(FeatureRegistry.quaternaryName)
                );
            default:
                EnumMap<FeatureEntry, SimpleType> byEntry = new EnumMap<>(FeatureEntry.class);
                HashMap<SimpleType, SimpleType> byKey = new HashMap<>();
                HashMap<SimpleType, SimpleType> byValue = new HashMap<>();
                FeatureEntry[] entries = FeatureEntry.values();
                for (FeatureEntry entry : entries) {
                    String keyName = entry.key.text();
                    // A missing name is reported with code 47 and an unresolved type with code 48,
                    // before any map is written for that entry.
                    if (keyName == null) {
                        MappingSource.fail(47);
                        throw null;
                    }
                    SimpleType keyType = capturedThis.lookup(keyName).toSimpleType();
                    if (keyType == null) {
                        MappingSource.fail(48);
                        throw null;
                    }
                    String valueName = entry.value.text();
                    if (valueName == null) {
                        MappingSource.fail(47);
                        throw null;
                    }
                    SimpleType valueType = capturedThis.lookup(valueName).toSimpleType();
                    if (valueType == null) {
                        MappingSource.fail(48);
                        throw null;
                    }
                    byEntry.put(entry, valueType);
                    byKey.put(keyType, valueType);
                    // byValue inverts byKey: an entry with key type A and value type B stores A to
                    // B in byKey and B to A in byValue; when two entries share a type, the later
                    // one in values() order overwrites the earlier.
                    byValue.put(valueType, keyType);
                }
                return new MappingResult(byEntry, byKey, byValue);
        }
    }
}
