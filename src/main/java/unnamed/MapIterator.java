/*
 * Shared iterator base for three linked map types. It walks from the header sentinel's next link
 * until it reaches the header again. kind is fixed by the constructor and decides how hasNext and
 * remove cast owner and which removal method they call. Each step compares the map's modCount with
 * the count captured at construction and fails on a mismatch. remove re-captures that count, so
 * the iterator's own removals do not trip the check.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MapIterator implements Iterator {
    public final AbstractMap owner;
    /**
     * 0 is a LinkedEntryMap, 1 a HashEntryMap, and 2 and 3 a NodeMap. Kind 3 differs only in that
     * remove calls removeNode instead of removeInternal.
     */
    public final byte kind;

    /**
     * next is the entry to hand out on the following step. lastReturned is what remove deletes; it
     * is null before the first step and right after a remove.
     */
    public Map.Entry next;
    public Map.Entry lastReturned;
    public int expectedModCount;

    public MapIterator(LinkedEntryMap owner) {
        this.kind = 0;
        this.owner = owner;
        this.next = owner.header.next;
        this.lastReturned = null;
        this.expectedModCount = owner.modCount;
    }

    public MapIterator(HashEntryMap owner) {
        this.kind = 1;
        this.owner = owner;
        this.next = owner.header.next;
        this.lastReturned = null;
        this.expectedModCount = owner.modCount;
    }

    /**
     * The byte parameter only selects this overload, giving kind 3; its value is ignored.
     */
    public MapIterator(NodeMap owner, byte unused) {
        this.kind = 3;
        this.owner = owner;
        MapNode head = (MapNode) owner.header;
        this.next = (MapNode) head.next;
        this.lastReturned = null;
        this.expectedModCount = owner.modCount;
    }

    public MapIterator(NodeMap owner) {
        this.kind = 2;
        this.owner = owner;
        MapNode head = (MapNode) owner.header;
        this.next = (MapNode) head.next;
        this.lastReturned = null;
        this.expectedModCount = owner.modCount;
    }

    /**
     * Example: with header H and entries A then B, the first call returns A and moves next to B,
     * and the second returns B and moves next to H. The third call finds the header and goes to
     * the no-such-element helper.
     */
    public LinkedEntry nextEntry() {
        LinkedEntry entry = (LinkedEntry) next;
        LinkedEntryMap owner = (LinkedEntryMap) this.owner;
        if (entry != owner.header) {
            // A modCount different from the captured one sends control to the
            // concurrent-modification helper without advancing. The null return after it is
            // reached only if that helper returns.
            if (owner.modCount == expectedModCount) {
                next = entry.next;
                lastReturned = entry;
                return entry;
            }
            IterationChecks.throwConcurrentModification();
            return null;
        }
        UtiqConsentCallback.throwNoSuchElement();
        return null;
    }

    public HashEntry nextMapEntry() {
        HashEntry entry = (HashEntry) next;
        HashEntryMap owner = (HashEntryMap) this.owner;
        if (entry != owner.header) {
            if (owner.modCount == expectedModCount) {
                next = entry.next;
                lastReturned = entry;
                return entry;
            }
            IterationChecks.throwConcurrentModification();
            return null;
        }
        UtiqConsentCallback.throwNoSuchElement();
        return null;
    }

    public MapNode nextNode() {
        NodeMap owner = (NodeMap) this.owner;
        MapNode node = (MapNode) next;
        MapNode head = (MapNode) owner.header;
        if (node != head) {
            if (owner.modCount == expectedModCount) {
                next = (MapNode) node.next;
                lastReturned = node;
                return node;
            }
            IterationChecks.throwConcurrentModification();
            return null;
        }
        UtiqConsentCallback.throwNoSuchElement();
        return null;
    }

    /**
     * Performs the same walk over a NodeMap as nextNode, following next links from the header.
     */
    public MapNode nextNodeInOrder() {
        MapNode node = (MapNode) next;
        NodeMap owner = (NodeMap) this.owner;
        MapNode head = (MapNode) owner.header;
        if (node != head) {
            if (owner.modCount == expectedModCount) {
                next = (MapNode) node.next;
                lastReturned = node;
                return node;
            }
            IterationChecks.throwConcurrentModification();
            return null;
        }
        UtiqConsentCallback.throwNoSuchElement();
        return null;
    }

    @Override
    public final boolean hasNext() {
        byte kind = this.kind;
        AbstractMap owner = this.owner;
        // next equal to the header means the walk is over. For a map whose header links to itself,
        // this is false from the start.
        switch (kind) {
            case 0: {
                LinkedEntry entry = (LinkedEntry) next;
                LinkedEntryMap owner2 = (LinkedEntryMap) owner;
                LinkedEntry sentinel = owner2.header;
                return entry != sentinel;
            }
            case 1: {
                HashEntry entry2 = (HashEntry) next;
                HashEntryMap owner3 = (HashEntryMap) owner;
                HashEntry sentinel2 = owner3.header;
                return entry2 != sentinel2;
            }
            case 2: {
                NodeMap owner4 = (NodeMap) owner;
                MapNode node2 = (MapNode) next;
                MapNode head = (MapNode) owner4.header;
                return node2 != head;
            }
            default: {
                NodeMap owner5 = (NodeMap) owner;
                MapNode node = (MapNode) next;
                MapNode head = (MapNode) owner5.header;
                return node != head;
            }
        }
    }

    @Override
    public final void remove() {
        byte kind = this.kind;
        AbstractMap owner = this.owner;
        // Calling remove before any step, or twice in a row, finds lastReturned null and goes to
        // the illegal-state helper.
        switch (kind) {
            case 0: {
                LinkedEntryMap owner2 = (LinkedEntryMap) owner;
                LinkedEntry entry = (LinkedEntry) lastReturned;
                if (entry != null) {
                    owner2.removeInternal(entry, true);
                    lastReturned = null;
                    // Re-reading modCount after removing keeps the next step from treating this
                    // iterator's own removal as an outside change.
                    expectedModCount = owner2.modCount;
                    return;
                }
                ResponseParser.throwIllegalState();
                return;
            }
            case 1: {
                HashEntryMap owner3 = (HashEntryMap) owner;
                HashEntry mapEntry = (HashEntry) lastReturned;
                if (mapEntry != null) {
                    owner3.removeInternal(mapEntry, true);
                    lastReturned = null;
                    expectedModCount = owner3.modCount;
                    return;
                }
                ResponseParser.throwIllegalState();
                return;
            }
            case 2: {
                MapNode node = (MapNode) lastReturned;
                if (node != null) {
                    NodeMap treeMap = (NodeMap) owner;
                    treeMap.removeInternal(node, true);
                    lastReturned = null;
                    expectedModCount = treeMap.modCount;
                    return;
                }
                ResponseParser.throwIllegalState();
                return;
            }
            default: {
                MapNode node2 = (MapNode) lastReturned;
                if (node2 != null) {
                    NodeMap treeMap = (NodeMap) owner;
                    // Kind 3 is the only kind that removes through removeNode.
                    treeMap.removeNode(node2, true);
                    lastReturned = null;
                    expectedModCount = treeMap.modCount;
                    return;
                }
                ResponseParser.throwIllegalState();
            }
        }
    }
}
