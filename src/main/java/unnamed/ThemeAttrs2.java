/*
 * Holds a static array of three theme attribute resource ids.
 */
package unnamed;

public abstract class ThemeAttrs2 {

    public static final int[] themeAttributes = {
            2130970318, 2130970321, 2130970322
    };
}
