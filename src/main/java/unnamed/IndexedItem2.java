/*
 * Pairs any value with an int index in two final fields.
 */
package unnamed;

public final class IndexedItem2 {
    public final Object value;
    public final int index;

    public IndexedItem2(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
