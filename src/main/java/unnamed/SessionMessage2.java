/*
 * A protobuf message with a repeated SessionEntry field 1, held in items, and an optional int32
 * field 2, held in count, plus any unknown fields. The parsing constructor reads tags until the
 * input ends, keeps unrecognised fields as raw bytes, and freezes the list. getSerializedSize and
 * isInitialized cache their results, and writeTo uses the size cache. Builders start from the
 * defaults and merge an existing message.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class SessionMessage2 extends DescriptorFactoryBase {
    public static final MessageParser TAG;
    /**
     * Empty items and count -1, with no presence bit set, so count is never serialized for the
     * default.
     */
    public static final SessionMessage2 DEFAULT_INSTANCE;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    public int count;
    public List items;
    public final ByteStringData unknownFields;
    /**
     * Bit 1 is set only when field 2 was read, and it decides whether count is sized and written.
     */
    public int bitField0;
    /**
     * Stays -1 until getSerializedSize stores the total, which includes the unknown field bytes.
     */
    public int memoizedSerializedSize;

    /**
     * Sets only the unknown fields and the two caches; items, count and bitField0 are not assigned
     * here.
     */
    public SessionMessage2(SessionMessageBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    /**
     * items stays null in this constructor; the static block fills it for DEFAULT_INSTANCE.
     */
    public SessionMessage2() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteStringData.EMPTY;
    }

    static {
        TAG = new MessageParser((byte) 26);
        DEFAULT_INSTANCE = new SessionMessage2();
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.count = -1;
    }

    public SessionMessage2(ProtoInput input, ExtensionLookup extensions) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.items = Collections.emptyList();
            this.count = -1;
            int done = 0;
            ByteStringOutput unknownOutput = new ByteStringOutput((byte) 0);
            ProtoOutput unknownFieldsOutput = ProtoOutput.newInstance(unknownOutput, 1);
            // The shared empty list is replaced by a new ArrayList only at the first entry, so the
            // immutable emptyList is never added to.
            int itemsMutable = 0;
            while (done == 0) {
                try {
                    try {
                        // keeps the checked exception handlers below reachable
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // A tag of 0 means the input ended, which sets done and stops the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 10 = field 1 << 3 | wire type 2, a length-delimited SessionEntry;
                            // each occurrence appends one entry.
                            if (tag == 10) {
                                if (itemsMutable != 1) {
                                    this.items = new ArrayList<>();
                                    itemsMutable = 1;
                                }
                                this.items.add(input.readMessage(SessionEntry.PARSER, extensions));
                                continue;
                            }
                            // 16 = field 2 << 3 | wire type 0, a varint. For example, the bytes
                            // 16, 5 set count to 5 and set bit 1; a later field 2 overwrites the
                            // earlier value.
                            if (tag == 16) {
                                this.bitField0 |= 1;
                                this.count = input.readInt32();
                                continue;
                            }
                            // A recognised skip copies the field into the unknown-field stream; a
                            // false result ends parsing, just as tag 0 does.
                            if (input.skipField(tag, unknownFieldsOutput)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly built message so a caller can inspect what was
                        // parsed before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O errors are wrapped with the same message so callers only see
                        // the protobuf exception type.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    if (itemsMutable == 1) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        unknownFieldsOutput.flush();
                    } catch (IOException flushError) {
                    } finally {
                        // Runs even when flush fails, so unknownFields is always assigned.
                        this.unknownFields = unknownOutput.toByteString();
                    }
                    throw e;
                }
            }
            // The success path finishes the same way: the list is made read-only and the unknown
            // fields are captured.
            if (itemsMutable == 1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                unknownFieldsOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownOutput.toByteString();
            }
        } catch (Throwable thrown) {
            // rethrow uses a generic cast to throw any Throwable, checked ones included, unchanged
            // without declaring them.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets d to an empty list and e to -1, matching the defaults of items and count, and then
     * merges message.
     */
    public static SessionMessageBuilder newBuilder(SessionMessage2 message) {
        SessionMessageBuilder builder = new SessionMessageBuilder((byte) 1);
        builder.d = Collections.emptyList();
        builder.e = -1;
        builder.mergeFrom(message);
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final void writeTo(ProtoOutput output) {
        // Fills the size caches first; the entries are written with length prefixes.
        getSerializedSize();

        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, (BaseConverter) this.items.get(i));
        }

        // Without bit 1, count is left out even when it holds a value.
        if ((1 & this.bitField0) == 1) {
            output.writeInt32(2, this.count);
        }

        // Unknown fields are written after the known ones, so they survive a parse-and-write round
        // trip.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        SessionMessageBuilder builder = new SessionMessageBuilder((byte) 1);

        builder.d = Collections.emptyList();
        builder.e = -1;
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        } else if (state == 0) {
            return false;
        } else {
            for (int i = 0; i < this.items.size(); i++) {
                // A single uninitialized entry makes the whole message uninitialized; an empty
                // list counts as initialized.
                if (!((SessionEntry) this.items.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;

            for (int i = 0; i < this.items.size(); i++) {
                size += ProtoOutput.computeMessageSize(1, (BaseConverter) this.items.get(i));
            }

            int total = size;
            if ((1 & this.bitField0) == 1) {
                // With count 5, computeInt32Size(2, 5) is one tag byte plus one value byte, so 2
                // bytes are added.
                total = size + ProtoOutput.computeInt32Size(2, this.count);
            }

            this.memoizedSerializedSize = this.unknownFields.size() + total;
            return this.memoizedSerializedSize;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
