/*
 * Declares the shared "internal" NamedScope constant, built with byte 1 and flag false.
 */
package unnamed;

public final class InternalScope extends NamedScope {
    public InternalScope(byte b, String str, boolean z) {
        super(b, str, z);
    }

    public static final InternalScope INTERNAL = new InternalScope((byte) 1, "internal", false);
}
