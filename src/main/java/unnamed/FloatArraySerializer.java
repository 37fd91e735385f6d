/*
 * Encodes float arrays element by element with the element serializer pw3.a. Decoding rebuilds
 * them through a growable nw3 builder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class FloatArraySerializer extends bf8 {

    public static final FloatArraySerializer c =
            new FloatArraySerializer(pw3.a);

    public FloatArraySerializer(KSerializer elementSerializer) { super(elementSerializer); }

    @Override public Object g(Object array) {
        float[] src = (float[]) array;
        // Wraps the existing array as the builder's storage, with b as its fill count, then calls
        // b(10) on the builder before returning it.
        nw3 floatBuilder = new nw3();
        floatBuilder.a = src;
        floatBuilder.b = src.length;
        floatBuilder.b(10);
        return floatBuilder;
    }

    @Override public Object j() {
        return new float[0];
    }

    @Override public int d(Object array) {
        return ((float[]) array).length;
    }

    @Override public void k(mo1 encoder, Object array, int size) {
        float[] src = (float[]) array;
        for (int i = 0; i < size; i++) {
            encoder.r(b, i, src[i]);
        }
    }

    @Override public void f(lo1 decoder, int index, Object builder) {
        nw3 floatBuilder = (nw3) builder;
        float value = decoder.t(b, index);
        ze8.c(floatBuilder);
        // ze8.c runs on the builder first; then the value is stored at index b, and b advances by
        // one.
        floatBuilder.a[floatBuilder.b++] = value;
    }
}
