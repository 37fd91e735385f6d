/*
 * Describes an enum-valued bit field inside an int of flags. The width is the smallest that can
 * number every entry index, and decoding takes those bits at offset and returns the entry whose
 * number matches.
 */
package unnamed;

public final class EnumLiteFlagField extends Operation {
    public final NumberedEnum[] entries;

    public EnumLiteFlagField(final int offset, final NumberedEnum[] entries) {
        super(offset, bitWidthOf(entries), (byte)0);
        this.entries = entries;
    }

    // Number of bits needed to hold the highest entry index
    private static int bitWidthOf(final NumberedEnum[] array) {
        if (array == null) {
            CoroutineErrors.throwParameterIsNull("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
            throw null;
        }
        // One entry (maxIndex 0) skips the loop and keeps width 1. Five entries give maxIndex 4,
        // whose highest set bit is 2, so the width is 3.
        int width = 1;
        final int maxIndex = array.length - 1;
        if (maxIndex != 0) {
            int bit;
            for (bit = 31; bit >= 0; --bit) {
                if ((1 << bit & maxIndex) != 0x0) {
                    width = 1 + bit;
                    break;
                }
            }
            if (bit < 0) {
                ErrorAndInsetsHelper.throwIllegalStateValue(array.getClass(), "Empty enum: ");
                throw null;
            }
        }
        return width;
    }

    @Override
    public final Object decodeEnumEntry(final int flags) {
        final int mask = (1 << this.bitWidth) - 1;
        final NumberedEnum[] entries = this.entries;
        // With offset 3 and width 3 the shifted mask is 0b111000, so flags 0b101000 yield 5. The
        // scan returns null when no entry has that number.
        final int value = (flags & mask << this.offset) >> this.offset;
        for (int length = entries.length, i = 0; i < length; ++i) {
            final NumberedEnum numberedEnum = entries[i];
            if (numberedEnum.getNumber() == value) {
                return numberedEnum;
            }
        }
        return null;
    }
}
