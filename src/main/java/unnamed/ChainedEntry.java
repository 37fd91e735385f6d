/*
 * Immutable link holding a timestamp and a name, with a parent reference so entries can form a
 * chain.
 */
package unnamed;

public final class ChainedEntry {
    public final ChainedEntry parent;
    public final long timestamp;

    public ChainedEntry(long j, String str, ChainedEntry chainedEntry) {
        this.timestamp = j;
        this.name = str;
        this.parent = chainedEntry;
    }

    public final String name;
}
