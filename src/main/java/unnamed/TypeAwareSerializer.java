/*
 * Serializer that exposes its child serializers and, unless overridden, returns the shared
 * OnboardingLayout.EMPTY_SERIALIZERS array as its type-parameter serializers.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface TypeAwareSerializer extends KSerializer {
    public KSerializer[] childSerializers();

    default public KSerializer[] typeParametersSerializers() {
        KSerializer[] serializerArray = OnboardingLayout.EMPTY_SERIALIZERS;
        return serializerArray;
    }
}
