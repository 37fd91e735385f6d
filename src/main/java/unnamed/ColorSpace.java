/*
 * Names two color spaces, sRGB and Display P3, whose ordinals follow declaration order.
 */
package unnamed;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3;

    ColorSpace() {}

}
