/*
 * Defines a final modifier value type and one shared PUBLIC constant built with kind 1.
 */
package unnamed;

public final class AccessModifier extends AccessModifierBase {
    public static final AccessModifier PUBLIC =
            new AccessModifier((byte) 1, "public", true);

    public AccessModifier(byte kind, String name, boolean isPublic) {
        super(kind, name, isPublic);
    }
}
