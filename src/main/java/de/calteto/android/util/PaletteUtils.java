package de.calteto.android.util;

import android.support.v7.graphics.Palette;

/**
 * This class is used to get a swatch from the @{@link Palette}.
 */
public class PaletteUtils {

    /**
     * Gets the best swatch from the @{@link Palette}.<br>
     * Returns the Vibrant Swatch if available otherwise the first in all available swatches<br><br>
     * If the palette is empty return null
     */
    public static Palette.Swatch getBestSwatch(Palette palette) {
        // Prefers the vibrant swatch, then the first swatch in the list. Returns null when the
        // palette has no swatches.
        Palette.Swatch bestSwatch = palette.getVibrantSwatch();

        if (bestSwatch == null) {
            if (palette.getSwatches().size() > 0) {
                bestSwatch = palette.getSwatches().get(0);
            }
        }

        return bestSwatch;
    }
}
