/*
 * Maps int keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search. Deletions are marked with SparseArraySupport.DELETED and set the dirty flag. Each
 * indexed read and size call compacts the arrays first through SparseArraySupport.gc, so index i
 * always refers to a live entry. Capacities are always chosen as (2^n − 12) bytes divided by four.
 */
package unnamed;

import java.util.Arrays;

public final class SparseObjectArray implements Cloneable {
    public boolean dirty;
    public int size;
    public int[] keys;
    public Object[] values;

    /**
     * initialCapacity is ignored. The loop tries 4, 20 and then 52 bytes and stops at 52, so every
     * new array holds 13 slots.
     */
    public SparseObjectArray(int initialCapacity) {
        int idealSize = 40;
        for (int i = 4; i < 32; i++) {
            idealSize = (1 << i) - 12;
            if (idealSize >= 40) {
                break;
            }
        }
        this.keys = new int[idealSize / Integer.BYTES];
        this.values = new Object[idealSize / Integer.BYTES];
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            Object clone = super.clone();
            clone.getClass();
            SparseObjectArray intSparseArray = (SparseObjectArray) clone;
            // Both arrays are copied so the clone can be changed independently; the stored values
            // themselves are shared.
            intSparseArray.keys = (int[]) this.keys.clone();
            intSparseArray.values = (Object[]) this.values.clone();
            return intSparseArray;
        } catch (Throwable th) {
            // Rethrows CloneNotSupportedException or any other failure unchecked.
            throw sneakyThrow(th);
        }
    }

    public final int keyAt(int i) {
        if (this.dirty) {
            SparseArraySupport.gc(this);
        }
        if (i >= this.size || i < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.keys[i];
    }

    public final void put(int i, Object obj) {
        int[] iArr = this.keys;
        // A non-negative result is the key's slot; a negative one is decoded with ~ into the
        // insertion point.
        int iC = BundleFormatter.binarySearch(this.size, i, iArr);
        if (iC >= 0) {
            this.values[iC] = obj;
            return;
        }
        int i4 = iC ^ (-1);
        int i5 = this.size;
        if (i4 < i5) {
            Object[] objArr = this.values;
            // If the insertion point holds a deleted marker, the new entry reuses it without
            // shifting.
            if (objArr[i4] == SparseArraySupport.DELETED) {
                this.keys[i4] = i;
                objArr[i4] = obj;
                return;
            }
        }
        if (this.dirty) {
            if (i5 >= this.keys.length) {
                // When full and dirty, compacting may free room, so the insertion point is
                // searched again afterwards.
                SparseArraySupport.gc(this);
                int[] mmm = this.keys;
                iC = BundleFormatter.binarySearch(this.size, i, mmm);
                int qq = iC ^ (-1);
                i4 = qq;
            }
        }
        int i6 = this.size;
        if (i6 >= this.keys.length) {
            // Growth example: 13 entries give (13+1)·4 = 56 bytes, rounded up to the 116-byte
            // step, which is 29 slots.
            int oldSize = (i6 + 1) * Integer.BYTES;
            int i7 = oldSize;
            for (int i8 = 4; i8 < 32; i8++) {
                int candidate = (1 << i8) - 12;
                if (oldSize <= candidate) {
                    i7 = candidate;
                    break;
                }
            }
            int[] keyss = this.keys;
            int nSize = i7 / Integer.BYTES;
            this.keys = Arrays.copyOf(keyss, nSize);
            this.values = Arrays.copyOf(this.values, nSize);
        }
        int i9 = this.size;
        int mm = i9 - i4;
        if ( mm != 0) {
            int[] keysss = this.keys;
            int qq2 = i4 + 1;
            // Shifts the entries from the insertion point up by one. With keys [2,5,9], putting 7
            // moves 9 to slot 3 and puts 7 in slot 2.
            ArrayCopies.copyInts(qq2, i4, i9, keysss, keysss);
            Object[] objInst = this.values;
            ArrayCopies.copyObjects(objInst, qq2, objInst, i4, this.size);
        }
        this.keys[i4] = i;
        this.values[i4] = obj;
        this.size++;
    }

    public final int size() {
        if (this.dirty) {
            SparseArraySupport.gc(this);
        }
        return this.size;
    }

    public final Object valueAt(int i) {
        if (this.dirty) {
            SparseArraySupport.gc(this);
        }
        if (i >= this.size || i < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.values[i];
    }

    @Override
    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(keyAt(i));
            stringBuilder.append('=');
            Object objValueAt = valueAt(i);
            // A map that contains itself prints a marker instead of recursing forever.
            if (objValueAt != this) {
                stringBuilder.append(objValueAt);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
