/*
 * Holds a packet header's numeric fields plus its payload, all final after construction; kind is
 * narrowed to short.
 */
package unnamed;

public final class PacketHeader {
    public final short kind;
    public final int offset;
    public final int length;
    public final int flags;
    public final int width;
    public final int height;
    public final byte[] payload;

    public PacketHeader(int kind, int offset, int length, int flags, int width, int height, byte[] payload) {
        // The cast keeps only the low 16 bits, so 70000 becomes 4464.
        this.kind = (short) kind;
        this.offset = offset;
        this.length = length;
        this.flags = flags;
        this.width = width;
        this.height = height;
        this.payload = payload;
    }
}
