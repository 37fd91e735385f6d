/*
 * Holds a message's default instance, an info string and an object table, and decodes an int of
 * flags from the start of the info string. getSyntax maps these flags to a syntax number.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final androidx.datastore.preferences.protobuf.a defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo2(final androidx.datastore.preferences.protobuf.e defaultInstance, final String info, final Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        int charAt = info.charAt(0);
        // A first char below 0xD800 is the whole flag value, and decoding stops there.
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Flags spanning several chars are packed 13 bits per char
        int n = 13;
        // For example, the chars 0xE001 then 0x0002 give index 1, then the loop stops at 0x0002,
        // so the flags are 1 | (2 << 13) = 16385.
        int index = charAt & 0x1FFF;
        int index2 = 1;
        char char1;
        while (true) {
            final int n2 = index2 + 1;
            char1 = info.charAt(index2);
            if (char1 < '\ud800') {
                break;
            }
            index |= (char1 & '\u1fff') << n;
            n += 13;
            index2 = n2;
        }
        this.flags = (index | char1 << n);
    }

    public final int getSyntax() {
        final int n = this.flags;
        // Bit 0 is checked first, so with bits 0 and 2 both set the result is 1; bit 2 alone gives
        // 3, and neither bit gives 2.
        if ((n & 0x1) != 0x0) {
            return 1;
        }
        if ((n & 0x4) == 0x4) {
            return 3;
        }
        return 2;
    }
}
