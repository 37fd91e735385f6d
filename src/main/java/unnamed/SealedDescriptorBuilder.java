package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Builds serial descriptors for a sealed serializer. Kind 0 describes the outer structure with a
 * "type" string element and a "value" element. Building that value element creates a second
 * builder of kind 1, which adds one element per subclass serializer.
 */
public final class SealedDescriptorBuilder
        implements Action {

    public final byte kind;
    public final SealedSerializer serializer;

    public SealedDescriptorBuilder(SealedSerializer serializer, byte kind) {
        this.kind = kind;
        this.serializer = serializer;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        SealedSerializer sealedSerializer = this.serializer;
        switch (b) {
            case 0:
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                builder.getClass();
                builder.element("type", StringDescriptorHolder.descriptor, false);
                // The value is a contextual descriptor named after the base class's simple name.
                // Its elements come from a kind-1 builder on the same serializer.
                builder.element("value", DescriptorBuilders.buildDescriptor("kotlinx.serialization.Sealed<" + sealedSerializer.baseClass.getSimpleName() + ">", ContextualKind.INSTANCE, new SerialDescriptor[0], new SealedDescriptorBuilder(sealedSerializer, (byte) 1)), false);
                List list = sealedSerializer.annotations;
                list.getClass();
                // The serializer's annotations are attached to the outer descriptor only.
                builder.annotations = list;
                return unit;
            // Any kind other than 0 builds the subclass elements.
            default:
                DescriptorBuilder builder2 = (DescriptorBuilder) obj;
                builder2.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) sealedSerializer.subclassSerializers.entrySet()) {
                    // Each subclass serializer's descriptor is added under its map key, and each
                    // element is required.
                    builder2.element((String) entry.getKey(), ((KSerializer) entry.getValue()).getDescriptor(), false);
                }
                return unit;
        }
    }
}
