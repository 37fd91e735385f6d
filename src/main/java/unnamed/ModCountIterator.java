/*
 * Fail-fast iterator over a LinkedSet. It records the backing map's modCount, calls
 * CoroutineErrors.fail when next sees a different count, and allows one remove after each next.
 */
package unnamed;

public final class ModCountIterator extends BaseIterator {
    public Object lastValue;
    public boolean canRemove;
    public final LinkedSet owner;
    public int expectedModCount;

    public ModCountIterator(LinkedSet owner) {
        super(owner.head, owner.map);
        this.owner = owner;
        this.expectedModCount = owner.map.modCount;
    }

    @Override
    public final Object next() {
        if (this.owner.map.modCount != expectedModCount) {
            CoroutineErrors.fail();
            return null;
        }

        Object next = super.next();
        lastValue = next;
        this.canRemove = true;
        return next;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            ResponseParser.throwIllegalState();
            return;
        }

        CollectionAccess.getBacking(owner).remove(lastValue);
        this.lastValue = null;
        this.canRemove = false;
        // Re-sync after this iterator's own removal, so the next call to next does not treat it as
        // an outside change.
        this.expectedModCount = owner.map.modCount;
        --this.index;
    }
}
