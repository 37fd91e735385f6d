/*
 * Holds a dispatcher source together with its own InsertionAdapter, which the constructor creates
 * once per holder.
 */
package unnamed;

public final class ItemHolder {
    public final CoroutineDispatcher2 source;
    public final InsertionAdapter buffer;

    public ItemHolder(CoroutineDispatcher2 source) {
        this.source = source;
        this.buffer = new InsertionAdapter((byte)28);
    }
}
