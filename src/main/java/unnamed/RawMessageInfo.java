/*
 * Holds a message's default instance, info string and object table, and decodes a flags integer
 * from the start of the info string at construction. getSyntax reads two of those flag bits.
 */
package unnamed;

public final class RawMessageInfo {
    public final MessageLite defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // Flags are stored as a varint of 13-bit chunks in chars at or above 0xD800.
        int position = 0 + 1;
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Example: chars 0xE005 then 0x0003 give result 5, then flags = 5 | (3 << 13) = 24581. A
        // first char below 0xD800, such as 'a', is the whole value, 97. An empty info string makes
        // charAt throw.
        int result = first & 8191;
        int shiftAmount = 13;
        while (true) {
            int nextPosition = position + 1;
            char aChar = info.charAt(position);
            if (aChar >= 55296) {
                result |= (aChar & 8191) << shiftAmount;
                shiftAmount += 13;
                position = nextPosition;
            } else {
                this.flags = result | (aChar << shiftAmount);
                return;
            }
        }
    }

    public final int getSyntax() {
        // Bit 0 wins over bit 2: flags 5 give 1, flags 4 give 3, flags 0 give 2.
        return (this.flags & 1) != 0 ? 1 : (this.flags & 4) == 4 ? 3 : 2;
    }
}
