/*
 * Single-constant enum with one shared ContentCodeType instance.
 */
package unnamed;

public enum ContentKind {
    CONTENT;
    public static final ContentCodeType code = new ContentCodeType((byte) 19);
}
