/*
 * Builds Android linear, radial and sweep gradient shaders through GradientCompat. Each position
 * arrives packed into a long and is unpacked into two floats; for linear and radial gradients the
 * integer tile mode is also converted.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;

/** Offsets are packed longs: x as float bits in the high 32 bits, y in the low 32 bits. */
public final class GradientFactory {
    public static final GradientFactory INSTANCE = new GradientFactory();

    public final LinearGradient linearGradient(long start, long end, long[] colors, float[] stops, int tileMode) {
        // The shift moves the high word down and the int cast keeps those 32 bits, while the mask
        // keeps the low word. A long whose high half holds the float bits of 10f and whose low
        // half holds those of 20f unpacks to x=10, y=20.
        return GradientCompat.createLinearGradient(
                Float.intBitsToFloat((int) (start >> 32)),
                Float.intBitsToFloat((int) (start & 0xffffffffL)),
                Float.intBitsToFloat((int) (end >> 32)),
                Float.intBitsToFloat((int) (end & 0xffffffffL)),
                colors,
                stops,
                TileModeConverter.toAndroidTileMode(tileMode));
    }

    public final RadialGradient radialGradient(long center, float radius, long[] colors, float[] stops, int tileMode) {
        return GradientCompat.createRadialGradient(
                Float.intBitsToFloat((int) (center >> 32)),
                Float.intBitsToFloat((int) (center & 0xffffffffL)),
                radius,
                colors,
                stops,
                TileModeConverter.toAndroidTileMode(tileMode));
    }

    /**
     * Only the center is unpacked, and no tile mode is taken or converted.
     */
    public final SweepGradient sweepGradient(long center, long[] colors, float[] stops) {
        return GradientCompat.createSweepGradient(
                Float.intBitsToFloat((int) (center >> 32)),
                Float.intBitsToFloat((int) (center & 0xffffffffL)),
                colors,
                stops);
    }
}
