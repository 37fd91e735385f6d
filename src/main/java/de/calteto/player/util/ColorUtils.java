package de.calteto.player.util;

/**
 * Checks colors by their relative luminance instead of brightness.
 */
public class ColorUtils
{

    public static boolean isDarkColor(int red, int green, int blue)
    {
        // Pure blue (0,0,255) scores about 18 and counts as dark. Pure green scores about 182 and
        // does not.
        return (0.2126 * red + 0.7152 * green + 0.0722 * blue) < 122;
    }
}
