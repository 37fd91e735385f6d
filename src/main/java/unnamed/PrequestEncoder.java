/*
 * Stateless encoder that writes a wrapper's prequest value under the single field "prequest" of
 * the encoding context.
 */
package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements ObjectEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_DESCRIPTOR = FieldDescriptor.of("prequest");

    /**
     * Casts assume value is a PrequestWrapperImpl and context an ObjectEncoderContext; anything
     * else throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(PREQUEST_DESCRIPTOR, ((PrequestWrapperImpl) ((PrequestWrapper) value)).prequest);
    }
}
