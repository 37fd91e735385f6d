package unnamed;

/**
 * Holds the shared default ColorSet built once when the class loads.
 */
public abstract class DefaultStyles {
    public static final ColorSet DEFAULT_STYLE;

    static {
        // Settings built from their default option with zero numeric values.
        SettingsBuilder settings = new SettingsBuilder(0, SettingsOption.DEFAULT, 0);
        // Copy of ColorSet.DEFAULT; the bit mask picks the arguments left at their defaults.
        DEFAULT_STYLE = ColorSet.copy(ColorSet.DEFAULT, 0L, 0L, null, null, 0L, null, 0L, StyleOption.DEFAULT, settings, 15204351);
    }
}
