/*
 * Provides a single shared `UNKNOWN` constant, built with code 1, the label "unknown" and the flag
 * set to false.
 */
package unnamed;

public final class UnknownType extends AccessModifierBase {
  public static final UnknownType UNKNOWN = new UnknownType((byte) 1, "unknown", false);

  public UnknownType(byte b, String str, boolean z) {
    super(b, str, z);
  }
}
