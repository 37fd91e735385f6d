package unnamed;

/**
 * Maps a double through a power of a fixed exponent, after clamping negative input to 0.
 */
public final class PowerFunction implements DoubleTransform {
    public final double exponent;
    public final byte mode;

    public PowerFunction(double exponent, byte b) {
        this.mode = b;
        this.exponent = exponent;
    }

    @Override
    public final double apply(double val) {
        // Mode 0 takes the exponent-th root: with exponent 2, input 9 gives 3 and input -4 gives
        // 0. Any other mode raises to the exponent: with exponent 2, input 3 gives 9.
        switch (this.mode) {
            case 0:
                double pow = val;
                if (pow < 0.0d) {
                    double val2 = 0.0d;
                    pow = val2;
                }
                return Math.pow(pow, 1.0d / this.exponent);
            default:
                double pow2 = val;
                if (pow2 < 0.0d) {
                    double val3 = 0.0d;
                    pow2 = val3;
                }
                return Math.pow(pow2, this.exponent);
        }
    }
}
