/*
 * Decodes one metadata packet into at most one entry. It first keeps a TimestampTracker that
 * matches the packet's offset. A bit reader then takes a 33-bit value and a 12-bit section length
 * from the header, and an 8-bit selector picks the body layout. Selector 0 gives a NullCommand,
 * 255 gives a TimeCommand with an identifier, 4 gives a list of ScheduleEvents, 5 gives an
 * InsertCommand and 6 gives a TimeCommand with an adjusted time; any other selector gives an empty
 * result. Both readers are fields that are reset on each call.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SampleParser extends ResultUtils {
    /**
     * Reads the body byte by byte over the same array from which the bit reader parses the header.
     */
    public final ByteBufferHolder byteReader;
    public final BitReader bitReader;
    /**
     * Null until the first packet, and replaced whenever a packet's offset differs from the
     * tracker's.
     */
    public TimestampTracker timeTracker;

    public SampleParser() {
        this.byteReader = new ByteBufferHolder();
        this.bitReader = new BitReader();
    }

    @Override
    public final MetadataResult decodeBuffer(MetadataInput packet, ByteBuffer buffer) {
        ByteBufferHolder reader = byteReader;
        BitReader bits = bitReader;
        TimestampTracker currentTracker = timeTracker;
        // A missing tracker counts as a changed offset, so the first packet always creates one.
        boolean offsetChanged = currentTracker == null;
        if (!offsetChanged) {
            long offset;
            // The tracker's offset is read under its own lock.
            synchronized (currentTracker) {
                offset = currentTracker.offset;
            }
            offsetChanged = packet.offsetUs != offset;
        }
        if (offsetChanged) {
            long pts = packet.timeUs;
            TimestampTracker tracker = new TimestampTracker(pts);
            timeTracker = tracker;
            // The new tracker starts from the packet time and is given the time minus the offset;
            // for example, timeUs 5000 with offsetUs 1000 passes 4000.
            tracker.adjustSample(packet.timeUs - packet.offsetUs);
        }
        // The buffer must expose its backing array, and reading starts at array index 0 and stops
        // at limit.
        byte[] bArr = buffer.array();
        int limit = buffer.limit();
        reader.reset(limit, bArr);
        bits.reset(limit, bArr);
        bits.skipBits(39);
        // The 33-bit value is the single bit read first, shifted left 32, combined with the next
        // 32 bits.
        long adjustment = (long) bits.readBits(1) << 32 | bits.readBits(32);
        bits.skipBits(20);
        int sectionLength = bits.readBits(12);
        int section = bits.readBits(8);
        // The header covers 39+33+20+12+8 = 112 bits, which is 14 bytes, so skipping 14 puts the
        // byte reader right after the header the bit reader parsed.
        reader.skipBytes(14);
        ResultBase result;
        if (section != 0) {
            if (section != 255) {
                if (section != 4) {
                    if (section != 5) {
                        if (section != 6) {
                            // An unknown selector leaves result null, which produces an empty
                            // result below.
                            result = null;
                        } else {
                            TimestampTracker tracker = timeTracker;
                            // The raw time d is read using the header value, and the tracker turns
                            // it into the adjusted time f.
                            long d = TimeCommand.readTime(adjustment, reader);
                            long f = tracker.adjust(d);
                            result = new TimeCommand((byte) 1, d, f);
                        }
                    } else {
                        TimestampTracker tracker = timeTracker;
                        reader.readUnsignedInt();
                        // If the top bit (128) of this byte is set, the whole body is skipped,
                        // leaving the empty list and d at its initial -9223372036854775807L.
                        int availableBits = (reader.readUnsignedByte() & 128) != 0 ? 1 : 0;
                        List list = Collections.EMPTY_LIST;
                        long d = -9223372036854775807L;
                        if (availableBits == 0) {
                            int flags = reader.readUnsignedByte();

                            // availableBits is reused and now holds bit 64. For flags 0x50
                            // (64+16), bit 64 and the immediate bit are both set, so no time is
                            // read and no component loop runs.
                            availableBits = (flags & 64) != 0 ? 1 : 0;
                            int pts_flag = (flags & 32) != 0 ? 1 : 0;
                            int splice_immediate_flag = (flags & 16) != 0 ? 1 : 0;

                            if (availableBits != 0 && splice_immediate_flag == 0) {
                                d = TimeCommand.readTime(adjustment, reader);
                            }

                            if (availableBits == 0) {
                                // Each component reads one byte and, unless the immediate flag is
                                // set, a time that is fed to the tracker. It adds one
                                // MediaControllerCallback to the list.
                                int component_count = reader.readUnsignedByte();
                                list = new ArrayList(component_count);
                                int i = 0;
                                while (i < component_count) {
                                    reader.readUnsignedByte();
                                    tracker.adjust(splice_immediate_flag == 0 ? TimeCommand.readTime(adjustment, reader) : -9223372036854775807L);
                                    MediaControllerCallback mediaControllerCallback = new MediaControllerCallback((byte) 23);
                                    list.add(mediaControllerCallback);
                                    i++;
                                }
                            }

                            // Bit 32 makes the reader take one extra byte and one int.
                            if (pts_flag != 0) {
                                reader.readUnsignedByte();
                                reader.readUnsignedInt();
                            }

                            // A trailing short and two bytes are read and discarded.
                            reader.readUnsignedShort();
                            reader.readUnsignedByte();
                            reader.readUnsignedByte();
                        }

                        // f is adjusted from d even when d still holds its initial value.
                        long f = tracker.adjust(d);
                        result = new InsertCommand(list, d, f);
                    }
                } else {
                    // For each event, the reader takes an int and a flag byte, and a set top bit
                    // means no components and no further reads. Otherwise, bit 64 reads one int in
                    // place of the component list, bit 32 adds a byte and an int, and a short plus
                    // two bytes end the event. These reads keep the next event aligned.
                    int eventCount = reader.readUnsignedByte();
                    ArrayList arrays = new ArrayList(eventCount);
                    int i = 0;
                    while (i < eventCount) {
                        reader.readUnsignedInt();

                        int availableBits = (reader.readUnsignedByte() & 128) != 0 ? 1 : 0;

                        ArrayList components = new ArrayList();
                        if (availableBits == 0) {
                            int bits_of_leniency = reader.readUnsignedByte();

                            boolean immediate = (bits_of_leniency & 64) != 0;
                            boolean pts_under_5ms = (bits_of_leniency & 32) != 0;

                            if (immediate) {
                                reader.readUnsignedInt();
                            }

                            if (!immediate) {
                                int burst_limit = reader.readUnsignedByte();
                                components = new ArrayList(burst_limit);
                                int burst = 0;
                                // Each component takes one byte and one int.
                                while (burst < burst_limit) {
                                    reader.readUnsignedByte();
                                    reader.readUnsignedInt();
                                    ScheduleComponent component = new ScheduleComponent((byte) 24);
                                    components.add(component);
                                    burst++;
                                }
                            }

                            if (pts_under_5ms) {
                                reader.readUnsignedByte();
                                reader.readUnsignedInt();
                            }

                            reader.readUnsignedShort();
                            reader.readUnsignedByte();
                            reader.readUnsignedByte();
                        }

                        arrays.add(new ScheduleEvent(components));
                        i++;
                    }
                    result = new ResultList2(arrays);
                }
            } else {
                // The reader takes an identifier int and then sectionLength - 4 payload bytes, so
                // sectionLength 10 gives 6 bytes, and a sectionLength below 4 makes the array size
                // negative and throws.
                long identifier = reader.readUnsignedInt();
                int i = sectionLength - 4;
                byte[] payload = new byte[i];
                reader.readBytes(0, i, payload);
                // This TimeCommand carries the identifier and the raw header value, with no
                // tracker adjustment.
                result = new TimeCommand((byte) 0, identifier, adjustment);
            }
        } else {
            result = new NullCommand();
        }

        // A null result yields zero entries, and any other result yields exactly one.
        if (result == null) {
            MetadataEntry[] availableArr =
                    new MetadataEntry[0];
            return new MetadataResult(availableArr);
        }

        MetadataEntry[] availableArr = new MetadataEntry[]{result};
        return new MetadataResult(availableArr);
    }
}
