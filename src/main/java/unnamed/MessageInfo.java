/*
 * Holds a default message with its info string and object table, and decodes an int of flags from
 * the start of info; getSyntax reads bits 0 and 2 of those flags.
 */
package unnamed;

public final class MessageInfo {
    public final int flags;
    public final Object[] objects;
    public final DefaultMessage defaultInstance;
    public final String info;

    public MessageInfo(DefaultMessage defaultInstance, String info, Object[] objects) {
        super();
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are packed in 13-bit chunks; a char at or above 0xD800 means more chunks follow.
        char flagsPart = info.charAt(0);
        if (flagsPart < 0xd800) {
            this.flags = flagsPart;
            return;
        }
        int i = 13;
        int value = flagsPart & 0x1FFF;
        int j = 1;
        char next;
        while (true) {
            int k = j + 1;
            next = info.charAt(j);
            if (next < 0xD800) {
                break;
            }
            value |= (next & 0x1FFF) << i;
            i += 13;
            j = k;
        }
        // The last char, below 0xD800, supplies the top bits unmasked. Example: chars 0xE001 then
        // 0x0002 give 1 | (2 << 13) = 16385.
        this.flags = value | (next << i);
    }

    public final int getSyntax() {
        int f = flags;
        // Bit 0 wins over bit 2: flags 5 return 1, flags 4 return 3, flags 0 return 2.
        if ((f & 1) != 0) {
            return 1;
        }
        if ((f & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
