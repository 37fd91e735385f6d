package unnamed;

/**
 * Strategy that decides how a source image size is scaled to a requested size.
 */
public final class DownsampleStrategy {
    public static final boolean ASSERTIONS_ENABLED = true;

    public static final DownsampleStrategy STRATEGY_0 = new DownsampleStrategy((byte) 2);
    public static final DownsampleStrategy STRATEGY_1 = new DownsampleStrategy((byte) 0);
    public static final DownsampleStrategy STRATEGY_2 = new DownsampleStrategy((byte) 1);
    public static final DownsampleStrategy STRATEGY_3 = new DownsampleStrategy((byte) 3);

    public static final DownsampleStrategy DEFAULT_STRATEGY;

    public final byte code;

    /**
     * Returns the sample size mode (1 or 2) to use for the given source and requested sizes.
     *
     * @param sourceWidth The initial image width before any sampling.
     * @param sourceHeight The initial image height before any sampling.
     * @param requestedWidth The desired image width after sampling.
     * @param requestedHeight The desired image height after sampling.
     */
    public int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth,
        int requestedHeight) {
    switch (code) {
      case 1:
      // Code 1 always gives 2.
      return 2;

      case 2:
      // ASSERTIONS_ENABLED is always true, so this case always returns 2.
      if (ASSERTIONS_ENABLED) {
        return 2;
      } else {
        return 1;
      }

      // A factor of exactly 1 gives 2; any other factor also gives 2, through STRATEGY_0, which is
      // code 2.
      case 0:
      float exactScaleFactor =
          getScaleFactor(
              sourceWidth, sourceHeight, requestedWidth, requestedHeight);
      if (exactScaleFactor == 1f) {
        return 2;
      }
      return STRATEGY_0.getSampleSize(
           sourceWidth, sourceHeight, requestedWidth, requestedHeight);

      default:
      return 2;
    }
    }

    public DownsampleStrategy(byte code) {
        this.code = code;
    }

    static {
        // The default is STRATEGY_2, which has code 1, so the default scales up to fill the
        // requested size.
        DEFAULT_STRATEGY = STRATEGY_2;
    }

    public static final CacheKey3 KEY = CacheKey3.of(DEFAULT_STRATEGY, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");

    /**
     * Returns the factor by which the source size is scaled for the requested size. A value of 1
     * means no change.
     *
     * @param sourceWidth The initial image width before any sampling.
     * @param sourceHeight The initial image height before any sampling.
     * @param requestedWidth The desired image width after sampling.
     * @param requestedHeight The desired image height after sampling.
     */
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        switch (code) {
            case 0: {
                // Defers to code 2 but never scales up: a factor above 1 becomes 1.
                return Math.min(1.f, STRATEGY_0.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
            }

            case 1: {
                // The larger ratio fills both requested sides; 100x200 to 50x50 gives max(0.5,
                // 0.25) = 0.5.
                return Math.max((float) requestedWidth / sourceWidth,
                    (float) requestedHeight / sourceHeight);
            }

            case 2: {
                if (ASSERTIONS_ENABLED) {
                    // The smaller ratio fits inside both sides; 100x200 to 50x50 gives min(0.5,
                    // 0.25) = 0.25.
                    return Math.min((float) requestedWidth / sourceWidth,
                        (float) requestedHeight / sourceHeight);
                }
                // Not reached, since ASSERTIONS_ENABLED is always true; here a zero requested size
                // would throw on integer division.
                int seizeus = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                if (seizeus == 0) {
                    return 1.f;
                }
                // Rounds the ratio down to a power of two, so a ratio of 6 gives 1/4.
                return 1.f / Integer.highestOneBit(seizeus);
        }

            default: {
                return 1f;
            }
        }
    }

}
