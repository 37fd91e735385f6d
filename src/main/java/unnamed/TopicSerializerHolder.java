/*
 * Hands out the shared Serializers.INSTANCE as a kotlinx KSerializer and keeps no state.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class TopicSerializerHolder {
    public TopicSerializerHolder()
    {
    }

    public final KSerializer serializer()
    {
        return Serializers.INSTANCE;
    }
}
