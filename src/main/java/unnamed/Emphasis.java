package unnamed;

/**
 * Level of visual emphasis of a UI element.
 */
public enum Emphasis {
    /**
     * A prominent, highly visible appearance
     */
    ACCENTUATED,
    /**
     * A gentle, muted appearance
     */
    MUTED;

    /**
     * One class-level value shared by both constants, not set per constant.
     */
    public static final MultiTypeHolder DEFAULT_VALUE = new MultiTypeHolder((byte) 25);

}
