/*
 * Makes a ChainBase iterable by handing out a ChainIterator over itself.
 */
package unnamed;

import java.util.Iterator;

public abstract class ChainIterable extends ChainBase {
    private static final long serialVersionUID = 1;

    /**
     * Each call builds a new iterator, so separate loops over the same chain do not share a
     * position.
     */
    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new ChainIterator(this);
    }
}
