/*
 * Writes a rollout assignment as two named fields, rolloutId then variantId, through a shared
 * singleton with precomputed field keys.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements PayloadEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldKey rolloutIdKey = FieldKey.of("rolloutId");
    public static final FieldKey variantIdKey = FieldKey.of("variantId");

    @Override // unnamed.PayloadEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // The payload is cast to RolloutEntryData to read its fields, so any other RolloutEntry
        // implementation fails with ClassCastException.
        RolloutEntry rolloutAssignment = (RolloutEntry) obj;
        EncoderOutput objectEncoderContext = (EncoderOutput) obj2;
        String rolloutId = ((RolloutEntryData) rolloutAssignment).rolloutId;
        objectEncoderContext.add(rolloutIdKey, rolloutId);
        String variantId = ((RolloutEntryData) rolloutAssignment).variantId;
        objectEncoderContext.add(variantIdKey, variantId);
    }
}
