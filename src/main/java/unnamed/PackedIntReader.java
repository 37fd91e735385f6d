/*
 * Reads a run of unsigned integers from an atom's data buffer. The field width and the count come
 * from a header at offset 12. A width of 8 reads bytes, a width of 16 reads shorts, and any other
 * width unpacks two 4-bit values per byte. readValue serves the LeafAtom constructor and
 * readValueLegacy serves the LegacyLeafAtom one; calling the other method throws
 * ClassCastException. Both report no fixed sample or value size.
 */
package unnamed;

public final class PackedIntReader implements SampleStream, SampleSource {
    public final Object stream;
    public final int valueCount;
    public final int valueSize;
    public int readCount;
    public short savedNibble;

    public PackedIntReader(final LegacyLeafAtom atom) {
        this.stream = atom.data;
        ((LongBufferHolder) this.stream).setPosition(12);
        // Only the low 8 bits of this word are kept as the field width.
        this.valueSize = ((LongBufferHolder) this.stream).readUnsignedIntToInt() & 0xFF;
        this.valueCount = ((LongBufferHolder) this.stream).readUnsignedIntToInt();
    }

    public PackedIntReader(final LeafAtom atom) {
        this.stream = atom.data;
        ((ByteBufferHolder) this.stream).setPosition(12);
        this.valueSize = ((ByteBufferHolder) this.stream).readUnsignedIntToInt() & 0xFF;
        this.valueCount = ((ByteBufferHolder) this.stream).readUnsignedIntToInt();
    }

    @Override
    public int readValue() {
        final ByteBufferHolder byteBufferHolder = (ByteBufferHolder) this.stream;
        final int valueSize = this.valueSize;
        // readCount only advances in the 4-bit case, so the 8-bit and 16-bit widths read straight
        // from the buffer.
        if (valueSize == 8) {
            return byteBufferHolder.readUnsignedByte();
        }
        if (valueSize == 16) {
            return byteBufferHolder.readUnsignedShort();
        }
        // 4-bit values: each byte read holds two, high nibble first
        final int readCount = this.readCount++;
        // Even calls consume a new byte and keep it; e.g. the byte 0xA7 yields 10 now and 7 on the
        // next call without reading another byte.
        if (readCount % 2 == 0) {
            final int value = byteBufferHolder.readUnsignedByte();
            this.savedNibble = (short) value;
            return (value & 0xF0) >> 4;
        }
        // Odd calls return the low nibble of the byte kept by the previous call.
        return this.savedNibble & 0xF;
    }

    @Override
    public int getFixedSampleSize() {
        // -1 tells callers that sizes must be read one by one, so they should use the count and
        // readValue.
        return -1;
    }

    @Override
    public int getSampleCount() {
        return this.valueCount;
    }

    @Override
    public int getValueCount() {
        return this.valueCount;
    }

    @Override
    public int getConstantValueSize() {
        return -1;
    }

    @Override
    public int readValueLegacy() {
        // Mirrors readValue for the LongBufferHolder stream and shares the same readCount and
        // savedNibble state, so the two methods must not be mixed on one reader.
        final LongBufferHolder longBufferHolder = (LongBufferHolder) this.stream;
        final int valueSize = this.valueSize;
        if (valueSize == 8) {
            return longBufferHolder.readUnsignedByte();
        }
        if (valueSize == 16) {
            return longBufferHolder.readUnsignedShort();
        }
        // 4-bit values: each byte read holds two, high nibble first
        final int readCount = this.readCount++;
        if (readCount % 2 == 0) {
            final int value = longBufferHolder.readUnsignedByte();
            this.savedNibble = (short) value;
            return (value & 0xF0) >> 4;
        }
        return this.savedNibble & 0xF;
    }
}
