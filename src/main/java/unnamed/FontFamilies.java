/*
 * Shared font family constants: one default family and four generic families, each pairing a
 * family name with a label string.
 */
package unnamed;

public abstract class FontFamilies {
    public static final DefaultFontFamily platformFontStore = new DefaultFontFamily();
    public static final NamedFontFamily sansSerif = new NamedFontFamily("sans-serif", "FontFamily.SansSerif");
    public static final NamedFontFamily serif = new NamedFontFamily("serif", "FontFamily.Serif");
    public static final NamedFontFamily monospace = new NamedFontFamily("monospace", "FontFamily.Monospace");
    public static final NamedFontFamily cursive = new NamedFontFamily("cursive", "FontFamily.Cursive");
}
