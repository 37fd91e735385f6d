/*
 * Holds the name, tag, position and size details of one cache span; only dirty can change after
 * construction, and the three-argument constructor sets readOnly to false and size and length to
 * zero.
 */
package unnamed;

public final class CacheSpanInfo {
    public final String name;
    public final String tag;
    public final long offset;
    public final boolean readOnly;
    public final long size;
    public final long length;
    public boolean dirty;


    public CacheSpanInfo(String name, String tag, long offset) {
        this(name, tag, offset, false, 0L, 0L);
    }

    public CacheSpanInfo(String name, String tag, long offset, boolean readOnly, long size, long length) {
        this.name = name;
        this.tag = tag;
        this.offset = offset;
        this.dirty = false;
        this.readOnly = readOnly;
        this.size = size;
        this.length = length;
    }
}
