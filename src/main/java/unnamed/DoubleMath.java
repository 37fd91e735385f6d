/*
 * Bit-level helpers for double values. They test whether a value is a whole number or an exact
 * power of two, and compute an integer base-2 logarithm. Each helper works from the binary
 * exponent and from the significand bits that JsonUtils2 extracts, and no helper uses
 * floating-point division or Math.log. log2 relies on isPowerOfTwo to decide whether its result
 * must round up.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMath {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double d) {
        // Zero counts as an integer. Otherwise the value is whole when the significand positions
        // above its lowest set bit (52 minus trailing zeros) fit within the binary exponent. For
        // 3.0, the exponent is 1 and the lowest set bit sits at 51, so 52 - 51 = 1 <= 1 holds.
        return JsonUtils2.isFinite(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(JsonUtils2.getSignificand(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d) {
        // Zero, negatives, NaN and infinities are never powers of two. For the rest, a single set
        // significand bit means an exact power.
        if (d > 0.0d && JsonUtils2.isFinite(d)) {
            long significand = JsonUtils2.getSignificand(d);
            return (significand & (significand - 1)) == 0;
        }
        return false;
    }

    /**
     * Returns the ceiling of log2(d), because the rounding mode is fixed to CEILING.
     * Math.getExponent gives the floor, and one is added unless d is an exact power of two: 5.0
     * gives exponent 2 and then 3, while 4.0 stays at 2.
     */
    public static int log2(double d) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        boolean z = false;
        // Only positive finite inputs pass this check, so zero, negatives, NaN and infinities are
        // rejected before the exponent is read.
        ArgumentChecks.checkArgument("x must be positive and finite", d > 0.0d && JsonUtils2.isFinite(d));
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) < -1022) {
            // subnormal input: scale by 2^52 into the normal range and correct the result
            return log2(d * 4.503599627370496E15d) - 52;
        }
        switch (roundingMode) {
            case UNNECESSARY:
                CategoryFormatter.requireExactRounding(isPowerOfTwo(d));
                break;
            case FLOOR:
                break;
            case CEILING:
                z = !isPowerOfTwo(d);
                break;
            case DOWN:
                z = (exponent < 0) & !isPowerOfTwo(d);
                break;
            case UP:
                z = (exponent >= 0) & !isPowerOfTwo(d);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                double dLongBitsToDouble = Double.longBitsToDouble((Double.doubleToRawLongBits(d) & 4503599627370495L) | 4607182418800017408L);
                z = dLongBitsToDouble * dLongBitsToDouble > 2.0d;
                break;
            default:
                UtiqConsentCallback.throwAssertionError();
                return 0;
        }
        if (z) {
            exponent++;
        }
        return exponent;
    }
}
