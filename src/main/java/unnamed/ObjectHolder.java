/*
 * Holds one mutable value; toString gives the value's string form, or "null" when the value is
 * null.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectHolder implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
