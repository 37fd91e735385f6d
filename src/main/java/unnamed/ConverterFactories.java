/*
 * Creates shared codec instances once, at class load. Each codec is constructed with a byte
 * selector, and the two _ALT fields reuse the IntCodec and LongCodec types with selector 1 instead
 * of 0.
 */
package unnamed;

public abstract class ConverterFactories {
    public static final IntCodec INT_CODEC;
    public static final LongCodec LONG_CODEC;
    public static final FloatCodec FLOAT_CODEC;
    public static final ValueDispatcher2 DOUBLE_CODEC;
    public static final BooleanCodec BOOLEAN_CODEC;
    public static final IntCodec INT_CODEC_ALT;
    public static final LongCodec LONG_CODEC_ALT;

    static {
        INT_CODEC = new IntCodec((byte)0);
        LONG_CODEC = new LongCodec((byte)0);
        FLOAT_CODEC = new FloatCodec((byte)0);
        DOUBLE_CODEC = new ValueDispatcher2((byte)0);
        BOOLEAN_CODEC = new BooleanCodec((byte)0);
        INT_CODEC_ALT = new IntCodec((byte)1);
        LONG_CODEC_ALT = new LongCodec((byte)1);
    }
}
