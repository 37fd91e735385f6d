/*
 * Builds a point from ExtendedData by filling four new ten-long arrays with y plus x, y minus x, a
 * copy of z, and extra times FieldConstants.factor. Three of these arrays go to PointBase, and the
 * copy of z is kept as precomputed for multiply.
 */
package unnamed;

public final class ExtendedPoint extends PointBase {

    public final long[] precomputed;

    public ExtendedPoint(ExtendedData source) {
        this(source, new long[10], new long[10], new long[10], new long[10]);
    }

    private ExtendedPoint(ExtendedData source, long[] sum, long[] difference, long[] stored, long[] product) {
        super(sum, difference, product);
        this.precomputed = stored;
        PointCoordinates coords = (PointCoordinates) source.data;
        DeepLinkDefaults.add(sum, (long[]) coords.y, (long[]) coords.x);
        DeepLinkDefaults.subtract(difference, (long[]) coords.y, (long[]) coords.x);
        System.arraycopy((long[]) coords.z, 0, this.precomputed, 0, 10);
        DeepLinkDefaults.multiply(product, (long[]) source.extra, FieldConstants.factor);
    }

    @Override
    public final void multiply(long[] x1, long[] t) {
        // Multiplies t by the stored copy of z and writes the result into x1.
        DeepLinkDefaults.multiply(x1, t, this.precomputed);
    }
}
