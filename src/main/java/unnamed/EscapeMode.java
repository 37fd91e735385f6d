/*
 * Two-valued mode enum with one shared escape table built when the class loads.
 */
package unnamed;

public enum EscapeMode {
    DEFAULT,
    ESCAPE;

    public static final EscapeTable ESCAPE_SEQUENCE;

    static {
        ESCAPE_SEQUENCE = new EscapeTable((byte) 13);
    }

    private EscapeMode() {}
}
