/*
 * Implements a Set that keeps its elements in two parallel arrays and finds them through m0d.t.
 * That lookup returns a found index, or the bitwise complement of the insertion point. add opens a
 * gap at that point and shifts later entries right; removeAt shifts them left and may move
 * everything into smaller arrays. Both methods replace the array fields when they reallocate, so
 * code must read the fields again after a call instead of holding on to old arrays. After copying,
 * add, addAll and removeAt check that size did not change, and call ht.h() if it did.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set backed by a sorted array of hash codes and a parallel array of values.
 */
public final class HashArraySet implements Collection, Set, mi5, wi5 {

    /**
     * Elements in step with hashes: values[k] holds the element whose hash is hashes[k], for each
     * k below size.
     */
    public Object[] values;

    /**
     * Hash code of each slot, with 0 used for a null element; hashCode() sums the first size
     * entries.
     */
    public int[] hashes;

    /**
     * Number of live entries. The arrays may be longer, and slots from size onward are spare.
     */
    public int size;

    public HashArraySet(int capacity) {
        this.size = 0;
        // A capacity of zero or less shares the empty arrays oc9.a and oc9.c instead of
        // allocating; the first add then grows the arrays to 4 slots.
        if (capacity > 0) {
            this.hashes = new int[capacity];
            this.values = new Object[capacity];
        } else {
            this.hashes = oc9.a;
            this.values = oc9.c;
        }
    }

    /**
     * Removes the entry at index i and returns its element. i must be a live index below size,
     * such as one returned by m0d.t.
     */
    public final Object removeAt(int i) {
        int i2 = this.size;
        Object[] objArr = this.values;
        Object obj = objArr[i];
        // Removing the only entry drops back to the shared empty arrays through clear().
        if (i2 <= 1) {
            clear();
        } else {
            int i3 = i2 - 1;
            int[] iArr = this.hashes;
            int length = iArr.length;
            int i4 = 8;
            // Storage is kept when the capacity is 8 or less, or when at least a third of it is in
            // use; otherwise it shrinks. Example: capacity 30 with size 9 gives 9 < 10, so it
            // shrinks to 9 + 4 = 13 slots, while size 10 keeps all 30.
            if (length <= 8 || i2 >= iArr.length / 3) {
                // Entries after i move one slot left to close the gap; nothing moves when i is the
                // last entry.
                if (i < i3) {
                    int i5 = i + 1;
                    qx.f0(
                            i,
                            i5,
                            i2,
                            iArr,
                            iArr);
                    Object[] objArr2 = this.values;
                    qx.i0(
                            objArr2,
                            i,
                            objArr2,
                            i5,
                            i2);
                }
                // Clears the last value slot, now unused, so the array no longer refers to that
                // element; its hash slot is left as it is.
                this.values[i3] = null;
            } else {
                // shrink the backing arrays
                if (i2 > 8) {
                    // The new capacity is 8 for small sizes and 1.5 times the old size otherwise;
                    // for example, size 20 gives 30.
                    i4 = i2 + (i2 >> 1);
                }
                int[] iArr2 = this.hashes;
                int[] iArr3 = new int[i4];
                this.hashes = iArr3;
                this.values = new Object[i4];
                // Copies the entries before i, then those after i shifted down by one, from the
                // old arrays into the new ones.
                if (i > 0) {
                    qx.j0(
                            0,
                            i,
                            6,
                            iArr2,
                            iArr3);
                    qx.k0(
                            objArr,
                            0,
                            this.values,
                            i,
                            6);
                }
                if (i < i3) {
                    int i6 = i + 1;
                    qx.f0(
                            i,
                            i6,
                            i2,
                            iArr2,
                            this.hashes);
                    qx.i0(
                            objArr,
                            i,
                            this.values,
                            i6,
                            i2);
                }
            }
            // Commits the smaller size only if size did not change during the copy; otherwise
            // ht.h() is called and null is returned instead of the element.
            if (i2 == this.size) {
                this.size = i3;
                return obj;
            }
            ht.h();
            return null;
        }
        return obj;
    }

    @Override
    public final boolean add(Object obj) {
        int i = this.size;
        // null is stored under hash 0 and looked up with a null key.
        int hashCode = (obj == null ? 0 : obj.hashCode());
        int d = (obj == null ? m0d.t(this, null, 0) : m0d.t(this, obj, hashCode));
        // A non-negative index means an equal element is already present, so the set is left
        // unchanged.
        if (d >= 0) {
            return false;
        }
        // Recovers the insertion point from its bitwise complement: a lookup result of -3 means
        // insert at index 2.
        int i2 = ~d;
        int[] iArr = this.hashes;
        if (i >= iArr.length) {
            // Growth when full: fewer than 4 entries grow to 4 slots, 4 to 7 entries grow to 8,
            // and 8 or more grow by half, so 8 becomes 12.
            int i3 = 8;
            if (i >= 8) {
                i3 = (i >> 1) + i;
            } else if (i < 4) {
                i3 = 4;
            }
            Object[] objArr = this.values;
            int[] iArr2 = new int[i3];
            this.hashes = iArr2;
            this.values = new Object[i3];
            // If size changed while the arrays were being replaced, ht.h() is called and the add
            // reports no change.
            if (i != this.size) {
                ht.h();
                return false;
            }
            if (iArr2.length != 0) {
                qx.j0(
                        0,
                        iArr.length,
                        6,
                        iArr,
                        iArr2);
                qx.k0(
                        objArr,
                        0,
                        this.values,
                        objArr.length,
                        6);
            }
        }
        // Shifts the entries from the insertion point one slot right to make room; appending at
        // the end needs no shift.
        if (i2 < i) {
            int[] iArr3 = this.hashes;
            int i4 = i2 + 1;
            qx.f0(
                    i4,
                    i2,
                    i,
                    iArr3,
                    iArr3);
            Object[] objArr2 = this.values;
            qx.i0(
                    objArr2,
                    i4,
                    objArr2,
                    i2,
                    i);
        }
        int i5 = this.size;
        // The element is stored only if size is still unchanged and the slot lies inside the
        // array.
        if (i == i5) {
            int[] iArr4 = this.hashes;
            if (i2 < iArr4.length) {
                iArr4[i2] = hashCode;
                this.values[i2] = obj;
                this.size = i5 + 1;
                return true;
            }
        }
        ht.h();
        return false;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // getClass() throws a NullPointerException for a null collection before any work is done.
        collection.getClass();
        int i = this.size;
        int size = this.size + collection.size();
        int i2 = this.size;
        int[] iArr = this.hashes;
        int length = iArr.length;
        boolean z = false;
        // Grows once to hold the current entries plus every incoming element, duplicates included,
        // so the adds below need no further growth.
        if (length < size) {
            Object[] objArr = this.values;
            int[] iArr2 = new int[size];
            this.hashes = iArr2;
            this.values = new Object[size];
            if (i2 > 0) {
                qx.j0(
                        0,
                        i2,
                        6,
                        iArr,
                        iArr2);
                qx.k0(
                        objArr,
                        0,
                        this.values,
                        this.size,
                        6);
            }
        }
        if (this.size != i) {
            ht.h();
            return false;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // The result is true if at least one element was new.
            z |= add(it.next());
        }
        return z;
    }

    /**
     * Drops to the shared empty arrays and lets go of the old storage; clearing an empty set does
     * nothing.
     */
    @Override
    public final void clear() {
        int i = this.size;
        if (i != 0) {
            this.hashes = oc9.a;
            this.values = oc9.c;
            i = 0;
            this.size = 0;
        }
        if (i == 0) {
            return;
        }
        ht.h();
    }

    @Override
    public final boolean contains(Object obj) {
        return (obj == null ? m0d.t(this, null, 0) : m0d.t(this, obj, obj.hashCode())) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equal to any Set of the same size that contains each of this set's elements. A
     * NullPointerException or ClassCastException from the other set's contains counts as not
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        if (this.size != set.size()) {
            return false;
        }
        try {
            for (int i = 0; i < this.size; i++) {
                if (!set.contains(this.values[i])) {
                    return false;
                }
            }
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
        return true;
    }

    /**
     * Sums the stored hash codes, with null counted as 0, which gives the element-hash sum that
     * Set.hashCode requires; overflow wraps around.
     */
    @Override
    public final int hashCode() {
        int[] iArr = this.hashes;
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            i2 += iArr[i3];
        }
        return i2;
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Iterator iterator() {
        return new ex(this);
    }

    /**
     * Looks up the element the same way contains does, then removes it at the found index.
     */
    @Override
    public final boolean remove(Object obj) {
        int t = (obj == null ? m0d.t(this, null, 0) : m0d.t(this, obj, obj.hashCode()));
        if (t < 0) {
            return false;
        }
        removeAt(t);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        boolean z = false;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            z |= remove(it.next());
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        boolean z = false;
        // Walks from the end: removing at i shifts only later entries left, and those have already
        // been visited, so no entry is skipped.
        for (int i = this.size - 1; -1 < i; i--) {
            // Removes each entry for which xi1.U0 on the collection returns false.
            if (!xi1.U0((Iterable) collection, this.values[i])) {
                removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray() {
        // Copies only the first size values, leaving out spare capacity.
        return qx.m0(this.values, 0, this.size);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        // Follows the Collection.toArray contract: an array that is too small is replaced by a new
        // one of the same component type, and a larger one gets null just after the last element.
        if (objArr.length < this.size) {
            objArr = (Object[]) Array.newInstance(
                    objArr.getClass().getComponentType(),
                    this.size);
        } else if (objArr.length > this.size) {
            objArr[this.size] = null;
        }
        qx.i0(this.values, 0, objArr, 0, this.size);
        return objArr;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Presizes the builder at 14 characters per element.
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            Object obj = this.values[i2];
            // A set that contains itself prints as (this Set) instead of recursing forever.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
