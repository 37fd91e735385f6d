/*
 * Immutable pair of an index and an enabled flag.
 */
package unnamed;

public final class IndexFlag {
    public final int index;
    public final boolean enabled;

    public IndexFlag(int value, int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
