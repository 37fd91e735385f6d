/*
 * Walks a LinkedEntries store by following the next-index links from store.head, and fails fast if
 * the store's modCount changes under it. remove() deletes the last returned entry and then
 * re-syncs expectedModCount, so the iterator's own removals do not count as concurrent changes.
 */
package unnamed;

import java.util.Iterator;

public final class HashIterator implements Iterator {
    public final LinkedEntries map;
    public int nextIndex;
    /**
     * -1 means there is no element to remove: it holds before the first next() and after each
     * remove().
     */
    public int lastReturned;
    public int expectedModCount;
    /**
     * Counts down from the store's size, so iteration also stops once that many elements have been
     * returned.
     */
    public int remaining;

    public HashIterator(LinkedEntries entries) {
        this.map = entries;
        LinkedHashStore store = entries.store;
        this.nextIndex = store.head;
        this.lastReturned = -1;
        this.expectedModCount = store.modCount;
        this.remaining = store.size;
    }

    @Override
    public final boolean hasNext() {
        if (this.map.store.modCount != this.expectedModCount) {
            CoroutineErrors.throwConcurrentModification();
            return false;
        } else if (this.nextIndex != -2) {
            return this.remaining > 0;
        } else {
            return false;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            LinkedEntries entries = this.map;
            int i = this.nextIndex;
            Object a = entries.elementAt(i);
            this.lastReturned = i;
            // Advances by following the store's next link for slot i, not by scanning slots in
            // order.
            this.nextIndex = entries.store.next[i];
            this.remaining--;
            return a;
        }
        UtiqConsentCallback.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        LinkedEntries entries = this.map;
        LinkedHashStore store = entries.store;
        if (store.modCount != this.expectedModCount) {
            CoroutineErrors.throwConcurrentModification();
            return;
        }
        kkc.z("no calls to next() since the last call to remove()", this.lastReturned != -1);
        int i = this.lastReturned;
        // The entry is removed by slot index together with its key's hash.
        store.removeEntry(i, CoroutineUtils.hashOf(store.keys[i]));
        if (this.nextIndex == store.size) {
            this.nextIndex = this.lastReturned;
        }
        this.lastReturned = -1;
        this.expectedModCount = store.modCount;
    }
}
