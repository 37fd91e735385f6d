/*
 * Describes the element type of a pooled array from one kind byte: kind 0 means byte arrays with
 * one byte per element, and every other value means int arrays with four bytes per element. All
 * three methods switch on the same field, so length, element size and pool name always agree for a
 * given kind.
 */
package unnamed;

public final class ArrayPoolKind {
    public final byte kind;

    public ArrayPoolKind(byte kind) {
        this.kind = kind;
    }

    /**
     * The array must match the kind, because the int[] or byte[] cast throws ClassCastException
     * otherwise.
     */
    public final int arrayLength(Object array) {
        int length;
        switch(this.kind) {
            default:
                length = ((int[])array).length;
                break;
            case 0:
                length = ((byte[])array).length;
        }

        return length;
    }

    public final int elementSize() {
        byte size;
        switch(this.kind) {
            default:
                size = 4;
                break;
            case 0:
                size = 1;
        }

        return size;
    }

    public final String poolName() {
        String name;
        switch(this.kind) {
            default:
                name = "IntegerArrayPool";
                break;
            case 0:
                name = "ByteArrayPool";
        }

        return name;
    }
}
