/*
 * Exposes an ObjectSetTable as a java.util.Set. Most calls forward to the table, while addAll and
 * removeAll work on the table's arrays directly. The set and table fields refer to the same
 * object, so a change made through either is seen by both. addAll appends each element to the
 * table's insertion-order links, and removeAll hashes each element, probes the control bytes eight
 * slots at a time and removes the slot whose key matches. Both bulk calls report a change by
 * comparing the table size before and after.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ObjectSetView implements ContentMarker, Set, SetMarker {
    public final ObjectSetTable set;
    public final ObjectSetTable table;

    public ObjectSetView(ObjectSetTable set) {
        this.set = set;
        this.table = set;
    }

    @Override
    public final boolean add(Object obj) {
        return this.table.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        ObjectSetTable objectSetTable = this.table;
        // The result is whether the table size differs after the loop.
        int previousSize = objectSetTable.size;
        for (Object obj : collection) {
            int slotFor = objectSetTable.slotFor(obj);
            objectSetTable.keys[slotFor] = obj;
            // Each links entry packs the previous slot in its low 31 bits and the next slot in the
            // 31 bits above; Integer.MAX_VALUE marks no neighbour. Example: old tail 5 and new
            // slot 9 give links[9] a previous of 5 and a next of MAX_VALUE, and links[5]'s next
            // field becomes 9.
            long[] links = objectSetTable.links;
            int tail = objectSetTable.last;
            // Append the slot after the current tail of the insertion order
            links[slotFor] = tail & 0x7fffffffL | 0x3fffffff80000000L;
            if (tail != Integer.MAX_VALUE) {
                // The mask keeps the old tail's previous link and its top two bits and replaces
                // only its next field.
                links[tail] = ((slotFor & 0x7fffffffL) << 31) | (links[tail] & 0xc00000007fffffffL);
            }
            objectSetTable.last = slotFor;
            // When the table had no head, the first appended slot also becomes the head.
            if (objectSetTable.first == Integer.MAX_VALUE) {
                objectSetTable.first = slotFor;
            }
        }
        return previousSize != objectSetTable.size;
    }

    @Override
    public final void clear() {
        this.table.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.set.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator iterator = collection.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return true;
            }
            if (!this.set.contains(iterator.next())) {
                return false;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another ObjectSetView can be equal, and only when the underlying tables are equal;
        // a different Set type with the same elements is not.
        return this == obj || ((obj != null && ObjectSetView.class == obj.getClass()) && this.set.equals(((ObjectSetView) obj).set));
    }

    @Override
    public final int hashCode() {
        return this.set.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.set.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return new BaseIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.table.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ObjectSetTable objectSetTable = this.table;
        int previousSize = objectSetTable.size;
        Iterator iterator = collection.iterator();
        elements:
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset for each element, so every search starts with no probe offset.
            int probeOffset = 0;
            if (!hasNext) {
                break;
            }
            Object obj = iterator.next();
            // Scrambles the hash by a multiply and then an xor with itself shifted left 16; null
            // hashes as 0.
            int scrambled = (obj != null ? obj.hashCode() : 0) * -862048943;
            int hash = scrambled ^ scrambled << 16;
            // The low 7 bits are the tag compared against control bytes; the remaining bits,
            // masked, pick the first slot to probe.
            int hashLow = hash & 0x7f;
            int mask = objectSetTable.mask;
            int probeIndex = hash >>> 7 & mask;
            // Probe the control bytes group by group for a slot holding the element
            while (true) {
                long[] control = objectSetTable.control;
                // Reads eight control bytes starting at any slot index by combining two adjacent
                // longs. When shift is 0, Java reduces a 64-bit long shift to 0 bits, so the
                // -(long)shift >> 63 term, all ones only for shift > 0, drops the second word.
                int word = probeIndex >> 3;
                int shift = (probeIndex & 7) << 3;
                long low = control[word] >>> shift;
                long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
                // Multiplying the tag by 0x0101010101010101 copies it into all eight bytes; after
                // the xor a matching byte is zero, and the next line sets the top bit of each zero
                // byte.
                long candidates = hashLow * 72340172838076673L ^ group;
                long matches = ~candidates & candidates - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int slot;
                    if (matches != 0L) {
                        slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & mask;
                        if (!PayloadUtils.objectsEqual(objectSetTable.keys[slot], obj)) {
                            // Clears the lowest set bit so the next candidate is tried after a tag
                            // match whose key differs.
                            matches &= matches - 1L;
                            continue;
                        }
                    } else {
                        // No empty slot in this group: keep probing
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            // The step grows by 8 each round, so starting at index i the probed
                            // groups begin at i, i+8, i+24, i+48, wrapping through mask.
                            probeOffset += 8;
                            probeIndex = probeIndex + probeOffset & mask;
                            break;
                        }
                        // -1 means the element is absent, so nothing is removed and the loop moves
                        // to the next element.
                        slot = -1;
                    }
                    if (slot >= 0) {
                        objectSetTable.removeAt(slot);
                    }
                    continue elements;
                }
            }
        }
        return previousSize != objectSetTable.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.table.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.set.size;
    }

    @Override
    public final Object[] toArray() {
        return PayloadUtils.toArrayCopy(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return PayloadUtils.toTypedArray(this, objArr);
    }

    @Override
    public final String toString() {
        return this.set.toString();
    }
}
