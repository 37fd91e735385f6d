/*
 * Serialized form of an element array. On deserialization, readResolve substitutes the list that
 * ItemList.fromArray builds from those elements.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedArrayHolder implements Serializable {
    public SerializedArrayHolder(Object[] elements) {
        this.elements = elements;
    }

    private static final long serialVersionUID = 0L;
    public final Object[] elements;

    public Object readResolve() {
        return ItemList.fromArray(elements);
    }
}
