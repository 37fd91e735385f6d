/*
 * Externalizable carrier for three kinds of zone-rule data, told apart by the type byte: 1 for
 * StandardZoneRules, 2 for a single ZoneOffsetTransition and 3 for a ZoneOffsetTransitionRule.
 * writeExternal writes the type byte and then a compact body. readExternal reads the byte and
 * rebuilds the object through readSerialized, and readResolve replaces the carrier with that
 * object on deserialization. Epoch seconds and offsets go through paired read and write helpers,
 * which shrink values on 15-minute boundaries to three bytes and one byte.
 */
package unnamed;

import java.io.DataInput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public final class SerializedZoneRules implements Externalizable {
    private static final long serialVersionUID = -8885321777449118786L;
    /**
     * Decides the layout of the body and must match what data holds, or the cast in writeExternal
     * fails.
     */
    public byte type;
    public Serializable data;

    public SerializedZoneRules(byte type, Serializable data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        Serializable data = this.data;
        out.writeByte(this.type);

        switch (this.type) {
            case 1:
                // Body order for type 1: standard transition count and instants, the standard
                // offsets, savings count and instants, wall offsets, then a byte count of last
                // rules. readSerialized reads each offset array as one longer than its transition
                // count, so the arrays written here must keep that length.
                StandardZoneRules rules = (StandardZoneRules) data;
                ZoneOffsetTransitionRule[] lastRules = rules.lastRules;
                long[] savings = rules.savingsInstantTransitions;

                long[] trans = rules.standardTransitions;
                out.writeInt(trans.length);
                for (long transa : trans) {
                    SerializedZoneRules.writeEpochSecond(transa, out);
                }
                for (ZoneOffset a : rules.standardOffsets) {
                    writeOffset(a, out);
                }

                out.writeInt(savings.length);
                for (long transa : savings) {
                    SerializedZoneRules.writeEpochSecond(transa, out);
                }
                for (ZoneOffset a : rules.wallOffsets) {
                    writeOffset(a, out);
                }
                out.writeByte(lastRules.length);
                for (ZoneOffsetTransitionRule a : lastRules) {
                    a.writeExternal(out);
                }

                break;

            case 2:
                ZoneOffsetTransition rule = (ZoneOffsetTransition) data;
                ZoneOffset before = rule.offsetBefore;
                // The transition is stored as an epoch second computed with the offset before it,
                // followed by both offsets, matching the constructor that readSerialized calls.
                SerializedZoneRules.writeEpochSecond(rule.transition.toEpochSecond(before), out);
                writeOffset(before, out);
                writeOffset(rule.offsetAfter, out);
                break;

            case 3:
                ((ZoneOffsetTransitionRule) data).writeExternal(out);
                break;

            default:
                // A type outside 1 to 3 fails here on write, and with StreamCorruptedException on
                // read.
                throw new InvalidClassException("Unknown serialized type");
        }
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException {
        this.type = objectInput.readByte();
        // type is set before the body is read because readSerialized branches on it.
        this.data = readSerialized(this.type, objectInput);
    }

    public static Serializable readSerialized(final byte b, final DataInput dataInput) throws IOException {
        switch (b) {
            case 1:
                final int n = dataInput.readInt();
                final long[] array = new long[n];
                for (int i = 0; i < n; ++i) {
                    array[i] = readEpochSecond(dataInput);
                }
                final int n2 = n + 1;
                final ZoneOffset[] array2 = new ZoneOffset[n2];
                for (int j = 0; j < n2; ++j) {
                    array2[j] = readOffset(dataInput);
                }
                final int int1 = dataInput.readInt();
                final long[] array3 = new long[int1];
                for (int k = 0; k < int1; ++k) {
                    array3[k] = readEpochSecond(dataInput);
                }
                final int n3 = int1 + 1;
                final ZoneOffset[] array5 = new ZoneOffset[n3];
                for (int l = 0; l < n3; ++l) {
                    array5[l] = readOffset(dataInput);
                }
                final int int2 = dataInput.readByte();
                final ZoneOffsetTransitionRule[] array6 = new ZoneOffsetTransitionRule[int2];
                for (int n5 = 0; n5 < int2; ++n5) {
                    array6[n5] = ZoneOffsetTransitionRule.read(dataInput);
                }
                return new StandardZoneRules(array, array2, array3, array5, array6);
            case 2:
                final long epochSecond = readEpochSecond(dataInput);
                final ZoneOffset offset = readOffset(dataInput);
                final ZoneOffset offset2 = readOffset(dataInput);
                // Equal before and after offsets are rejected, since a transition needs the offset
                // to change.
                if (!offset.equals(offset2)) {
                    return new ZoneOffsetTransition(epochSecond, offset, offset2);
                }
                CoroutineErrors.throwIllegalArgument("Offsets must not be equal");
                return null;
            case 3:
                return ZoneOffsetTransitionRule.read(dataInput);
            default:
                throw new StreamCorruptedException("Unknown serialized type");
        }
    }

    // 255 marks a full long; otherwise three bytes count 15-minute steps from the base epoch second
    public static long readEpochSecond(DataInput dataInput) throws IOException {
        int i = dataInput.readByte() & 255;
        if (i == 255) {
            return dataInput.readLong();
        } else {
            // Worked example: bytes 77, 148, 0 give 77*65536 + 148*256 = 5084160 steps. Times 900
            // that is 4575744000, and subtracting the same base gives epoch second 0.
            return ((i << 16) + ((dataInput.readByte() & 255) << 8) + (dataInput.readByte() & 255)) * 900L
                    - 4575744000L;
        }
    }

    // 127 marks a full int of seconds; otherwise the byte counts 15-minute steps
    public static ZoneOffset readOffset(DataInput dataInput) throws IOException {
        byte b = dataInput.readByte();
        if (b == 127) {
            return ZoneOffset.ofTotalSeconds(dataInput.readInt());
        } else {
            // readByte is signed, so negative offsets come back: a written -20 gives -18000
            // seconds.
            return ZoneOffset.ofTotalSeconds(b * 900);
        }
    }

    public static void writeEpochSecond(long epochSecond, ObjectOutput out) throws IOException {
        // The compact form is used only for multiples of 900 inside the range. The upper bound
        // keeps the step count below 2^24: (10413792000 + 4575744000) / 900 = 16655040, which is
        // under 16777216, so every value below it fits three bytes.
        if (epochSecond < -4575744000L || epochSecond >= 10413792000L || epochSecond % 900 != 0) {
            out.writeByte(255);
            out.writeLong(epochSecond);
        } else {
            int v = (int) ((epochSecond + 4575744000L) / 900L);
            out.writeByte((v >>> 16) & 255);
            out.writeByte((v >>> 8) & 255);
            out.writeByte(v & 255);
        }
    }

    public static void writeOffset(ZoneOffset offset, ObjectOutput out) throws IOException {
        int offsetSeconds = offset.totalSeconds;
        // Example: 3600 seconds writes 4, and -18000 writes -20. 1234 is not a multiple of 900, so
        // it writes 127 followed by the full int.
        int offsetByte = offsetSeconds % 900 == 0 ? offsetSeconds / 900 : 127;
        out.writeByte(offsetByte);
        if (offsetByte == 127) {
            out.writeInt(offsetSeconds);
        }
    }

    /**
     * Deserialization hands readers the rebuilt rules object in place of this carrier.
     */
    private Object readResolve() {
        return this.data;
    }
}
