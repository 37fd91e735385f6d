/*
 * Runs entirely in a static initializer that, for each start/end point pair, creates a VideoEditor
 * and may build a 101-entry table mapping a fraction of arc length along a quarter ellipse to the
 * matching fraction of the sweep angle. An integer mode is first mapped to an arc mode. Mode 3, or
 * a near-zero dx or dy, skips the table. Otherwise the ellipse is sampled at 1-degree steps into
 * the shared ArcLengthBuffer.values array, normalized, and inverted by binary search with linear
 * interpolation.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArcLengthTables {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        int[] modes = new int[2];
        float[][] points = {new float[2], new float[2]};
        int mode = modes[0];
        int arcMode;
        // Maps mode to arcMode: 0 gives 3, 1 gives 1, 2 or 3 give 2, 4 gives 4, 5 gives 5, and any
        // other value gives 1.
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2 || mode == 3) {
                    arcMode = 2;
                } else if (mode == 4) {
                    arcMode = 4;
                } else if (mode == 5) {
                    arcMode = 5;
                } else {
                    arcMode = 1;
                }
            } else {
                arcMode = 1;
            }
        } else {
            arcMode = 3;
        }
        float[] starts = points[0];
        float[] ends = points[1];
        int half = starts.length / 2;
        // Pair count is the ceiling of half the coordinate count, so 2 floats give 1 pair and 5
        // floats give 3. With an odd count, the last pair would read one index past the array.
        int count = starts.length % 2 + half;
        VideoEditor[] splines = new VideoEditor[count];
        for (int index = 0; index < count; index++) {
            int offset = index * 2;
            float startX = starts[offset];
            int next = offset + 1;
            float startY = starts[next];
            float endX = ends[offset];
            float endY = ends[next];
            VideoEditor videoEditor = new VideoEditor((byte) 17);
            float dx = endX - startX;
            float dy = endY - startY;
            float[] lookup = new float[101];
            // The table is built only when arcMode is not 3 and both |dx| and |dy| are at least
            // 0.001. A nearly flat or vertical segment has no usable quarter-ellipse.
            if (arcMode != 3 && !(Math.abs(dx) < 0.001F) && !(Math.abs(dy) < 0.001F)) {
                float negDy = startY - endY;
                // Cumulative lengths of a quarter ellipse sampled at 1-degree steps, then normalized.
                float[] lengths = ArcLengthBuffer.values;
                int step = 1;
                float prevY = negDy;
                float hypot = 0.0F;
                float prevX = 0.0F;
                while (true) {
                    // step * 90.0 / 90.0 equals step, so the angle is step degrees in radians.
                    double angle = (float) (step * 90.0 / 90.0 * 0.017453292519943295);
                    float sin = (float) Math.sin(angle);
                    float cos = (float) Math.cos(angle);
                    // The ellipse point is (dx·sin, negDy·cos), starting at (0, negDy) when the
                    // angle is 0. That is why prevY starts at negDy.
                    float x = sin * dx;
                    float y = negDy * cos;
                    hypot += (float) Math.hypot(x - prevX, y - prevY);
                    lengths[step] = hypot;
                    if (step == 90) {
                        break;
                    }
                    step++;
                    prevX = x;
                    prevY = y;
                }
                int normalized = 1;
                while (true) {
                    // Dividing each cumulative length by the total makes lengths[90] equal 1.
                    lengths[normalized] /= hypot;
                    if (normalized == 90) {
                        break;
                    }
                    normalized++;
                }
                for (int sample = 0; sample < 101; sample++) {
                    float fraction = sample / 100.0F;
                    // Searches only indices 0 to 90, the part filled above.
                    int found = Arrays.binarySearch(lengths, 0, 91, fraction);
                    if (found >= 0) {
                        // An exact hit maps the sample index straight to an angle fraction, for
                        // example index 45 gives 0.5.
                        lookup[sample] = found / 90.0F;
                    } else if (found == -1) {
                        lookup[sample] = 0.0F;
                    } else {
                        // -found is the insertion point plus 1, so lower is the index just below
                        // the fraction and insertion - 1 is the index just above it. For example,
                        // fraction 0.5 between lengths[44] = 0.49 and lengths[45] = 0.51 gives
                        // (0.5 + 44) / 90 ≈ 0.494.
                        int insertion = -found;
                        int lower = insertion - 2;
                        float lowerLength = lengths[lower];
                        lookup[sample] = ((fraction - lowerLength) / (lengths[insertion - 1] - lowerLength) + lower) / 90.0F;
                    }
                }
            } else {
                Math.hypot(dy, dx);
            }
            splines[index] = videoEditor;
        }
    }
}
