/*
 * Holds a single string value, fixed at construction.
 */
package unnamed;

public final class NamedValue2 {
    public final String value;

    public NamedValue2(String string2) {
        this.value = string2;
    }
}
