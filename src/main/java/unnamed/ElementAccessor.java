/*
 * Indexed accessor over an ArrayHolder whose kind byte picks what getItem returns: kind 0 reads
 * the first array, kind 1 wraps holder and index in an ElementRef, and any other kind reads the
 * second array.
 */
package unnamed;

public final class ElementAccessor extends IndexedAccessor {
    public final byte kind;
    public final ArrayHolder array;

    public ElementAccessor(ArrayHolder array, byte kind) {
        this.kind = kind;
        this.array = array;
        super(array, (byte) 0);
    }

    @Override
    public final Object getItem(int index) {
        byte kind = this.kind;
        ArrayHolder holder = this.array;
        switch (kind) {
            case 0:
                // An index outside the array throws ArrayIndexOutOfBoundsException from this
                // access.
                return holder.firstArray()[index];
            case 1:
                return new ElementRef(holder, index);
            default:
                return holder.secondArray()[index];
        }
    }
}
