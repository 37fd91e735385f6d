/*
 * Declares a byte source that can buffer, peek, read, skip and report end of input.
 */
package unnamed;

public interface PeekableByteStream extends ts8 {

    tt0 getBuffer();

    boolean isEndOfInput();

    byte readByte();

    int readInto(int offset, int length, byte[] target);

    ju8 peek();

    boolean request(long minByteCount);

    void skipBytes(long count);
}
