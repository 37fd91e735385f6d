/*
 * An ArrayList whose mode byte picks its behaviour. In mode 0 the elements are tree nodes that
 * belong to a parent: removing or clearing detaches them, set and replaceAll rewire the parent's
 * child list through setEntry, clone deep-copies each node, and toString joins the node texts with
 * newlines. Any other mode behaves as a plain ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.stream.Collector;
import java.util.stream.Stream;

public final class OwnedItemList extends ArrayList {
    public final byte mode;

    /**
     * The no-argument constructor gives the node-owning mode 0.
     */
    public OwnedItemList() {
        super();
        this.mode = (byte) 0;
    }

    public OwnedItemList(int i, byte b) {
        super(i);
        this.mode = b;
    }

    public boolean isSizeNegative() {
        if (size() < 0) {
            return true;
        }
        return false;
    }

    /**
     * Puts e into this list's slot first, then mirrors the swap in the tree. The parent comes from
     * the replaced node, or from e if the replaced node has none, and the Checks.notNull guard
     * requires one of them to exist. When the nodes differ, e is moved from its old parent into
     * the replaced node's sibling position, takes its sibling index, and the old node loses its
     * parent. The parent's child cache is then invalidated so later lookups see the new child.
     */
    public TreeElement setEntry(int index, TreeElement e) {
        Checks.notNull(e);

        TreeNode replaced = (TreeNode) super.set(index, e);

        replaced.getClass();
        TreeElement next = replaced.parent;
        if (next == null) {
            next = e.parent;
            replaced.parent = next;
        }
        Checks.notNull(next);
        next = replaced.parent;
        next.getClass();
        Checks.isTrue(replaced.parent == next);
        if (replaced != e) {
            next.prepareChild(e);
            TreeNode p = e.parent;
            if (p != null) {
                p.removeChild(e);
            }
            e.parent = next;
            int index2 = replaced.getSiblingIndex();
            ((ArrayList) next.childNodes()).set(index2, e);
            e.siblingIndex = index2;
            replaced.parent = null;
            next.childCache.invalidate();
        }
        return (TreeElement) replaced;
    }

    @Override
    public void clear() {
        switch (this.mode) {
            case 0:
                Iterator<TreeNode> it = iterator();
                while (it.hasNext()) {
                    TreeNode next = it.next();
                    // Detaches each node before the backing array is emptied, while the elements
                    // can still be reached.
                    next.detach();
                }
                super.clear();
                break;

            default:
                super.clear();
                break;
        }
    }

    @Override
    public Object clone() {
        switch (this.mode) {
            case 0:
                // The copy is also mode 0, with capacity preset to this size. The deep copies are
                // new nodes, not the originals.
                OwnedItemList list = new OwnedItemList(this.size(), (byte) 0);
                Iterator<TreeNode> it = this.iterator();
                while (it.hasNext()) {
                    list.add(((TreeElement) it.next()).deepCopy());
                }
                return list;

            default:
                return super.clone();
        }
    }

    @Override
    public Object remove(int index) {
        switch (this.mode) {
            case 0:
                Object item = super.remove(index);
                TreeNode q = (TreeNode) item;
                q.detach();
                return (TreeElement) item;

            default:
                return super.remove(index);
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (this.mode) {
            case 0:
                // Finds the first match by equals and removes it through super, detaching it only
                // if it was present.
                int index = indexOf(o);
                if (index == -1) {
                    return false;
                } else {
                    Object item = super.remove(index);
                    TreeNode q = (TreeNode) item;
                    q.detach();
                    return true;
                }

            default:
                return super.remove(o);
        }
    }

    @Override
    public boolean removeAll(Collection list) {
        switch (this.mode) {
            case 0:
                boolean result = false;
                for (Object o : list) {
                    // Goes through remove(Object), so each argument element removes and detaches
                    // just its first occurrence; a node listed twice here is removed at most
                    // twice.
                    result |= remove(o);
                }
                return result;
            default:
                return super.removeAll(list);
        }
    }

    @Override
    public boolean removeIf(Predicate predicate) {
        switch (this.mode) {
            case 0:
                boolean result = false;
                Iterator<TreeNode> it = this.iterator();
                while (it.hasNext()) {
                    TreeNode item = it.next();
                    if ((boolean) predicate.test(item)) {
                        // Removes through the iterator, whose removal on ArrayList routes through
                        // remove(int), which detaches in mode 0.
                        it.remove();
                        result = true;
                    }
                }
                return result;
            default:
                return super.removeIf(predicate);
        }
    }

    @Override
    public void replaceAll(UnaryOperator operator) {
        switch (this.mode) {
            case 0:
                for (int i = 0; i < size(); i++) {
                    // Each slot is replaced through setEntry, so the parent's children follow the
                    // new nodes.
                    setEntry(i, (TreeElement) (TreeNode) operator.apply((TreeNode) get(i)));
                }
                break;
            default:
                super.replaceAll(operator);
                break;
        }
    }

    @Override
    public boolean retainAll(Collection c) {
        switch (this.mode) {
            case 0:
                Iterator<TreeNode> it = iterator();
                boolean result = false;
                while (it.hasNext()) {
                    Object item = it.next();
                    if (!c.contains((TreeNode) item)) {
                        it.remove();
                        result = true;
                    }
                }
                return result;
            default:
                return super.retainAll(c);
        }
    }

    @Override
    public Object set(int index, Object element) {
        switch (this.mode) {
            case 0:
                return setEntry(index, (TreeElement) element);
            default:
                return super.set(index, element);
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // Each element is mapped with TextFunction mode 3, the strings are joined with
                // newlines, and TextFunction mode 7 finishes the result.
                Stream stream = stream().map(new TextFunction((byte) 3));
                String[] strArr = StringHelper.padding;
                Supplier supplier = () -> new LineJoiner("\n");
                BiConsumer accumulator = new JoinerAppender();
                BinaryOperator combiner = new StringBuilderMerger();
                Function finisher = new TextFunction((byte) 7);
                Collector collector = Collector.of(supplier, accumulator, combiner, finisher, new Collector.Characteristics[]{});
                return (String) stream.collect(collector);
            default:
                return super.toString();
        }
    }
}
