/*
 * Three-valued flag whose numbers are 0 for TRUE, 1 for FALSE and 2 for NULL.
 */
package unnamed;

public enum TriState implements NumberedEnum {
    TRUE(0), FALSE(1), NULL(2);
    public final byte value;
    TriState(int value) {
        this.value = (byte) value;
    }
    @Override
    public final int getNumber() {
        return this.value;
    }
}
