/*
 * Holds two public boolean flags and copies them with Object's shallow field-by-field clone.
 */
package unnamed;

public final class CloneableFlags implements Cloneable {
    public boolean flagOne;
    public boolean flagTwo;

    @Override
    public final CloneableFlags clone() {
        try {
            return (CloneableFlags) super.clone();
        } catch (CloneNotSupportedException e) {
            UtiqConsentCallback.fail();
            return null;
        }
    }
}
