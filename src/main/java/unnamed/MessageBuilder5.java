/*
 * Builds RecordMessage instances from parsed input or from other messages. bitField records both
 * whether version was set and which of the four lists the builder owns as mutable copies. A merge
 * shares an incoming list while the builder's own list is empty, and copies only when elements
 * must be appended. buildPartial freezes the owned lists into unmodifiable views before handing
 * them to the message. create sets the starting state, and build adds a check that the result is
 * initialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class MessageBuilder5 extends ExtensibleBuilder {
    /**
     * Bit 1 marks version as set; bits 2, 4, 8 and 16 mark items, keys, groups and extras as
     * mutable copies owned by this builder.
     */
    public int bitField;
    public List extras;
    public List groups;
    public List items;
    public List keys;
    public int version;

    @Override
    public final BuilderApi mergeFrom(CodedReader reader, ExtensionLookup extensions) {
        // On a parse failure, the partly parsed message carried by the exception is merged before
        // the error propagates, so the fields read so far are kept.
        try {
            RecordMessage partial = null;
            RecordMessage parsed;
            try {
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    RecordMessage.PARSER.getClass();
                    parsed = new RecordMessage(reader, extensions);
                } catch (InvalidProtocolBufferException e) {
                    partial = (RecordMessage) e.a;
                    throw e;
                }
            } catch (Throwable th) {
                if (partial != null) {
                    mergeFromMessage(partial);
                }
                throw th;
            }
            mergeFromMessage(parsed);
            return this;
        } catch (Throwable thrown) {
            // Checked exceptions leave through sneakyThrow unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final BuilderApi mergeFrom(MessageApi message) {
        mergeFromMessage((RecordMessage) message);
        return this;
    }

    @Override
    public final Object clone() {
        // Calling buildPartial here also freezes this builder's owned lists, so its next append
        // copies them first.
        MessageBuilder5 create = create();
        create.mergeFromMessage(buildPartial());
        return create;
    }

    @Override
    public final BaseConverter build() {
        RecordMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // build never returns an uninitialized message; buildPartial is the path that does not
        // throw.
        throw new UninitializedMessageException();
    }

    public static MessageBuilder5 create() {
        MessageBuilder5 messageBuilder5 = new MessageBuilder5();
        // version starts at 6, but bit 1 stays clear, so a message built without setting it gets
        // bitField 0.
        messageBuilder5.version = 6;
        // All four lists start as the shared immutable empty list, which later merges replace or
        // copy and never append to.
        List list = Collections.EMPTY_LIST;
        messageBuilder5.items = list;
        messageBuilder5.keys = list;
        messageBuilder5.groups = list;
        messageBuilder5.extras = list;
        return messageBuilder5;
    }

    public final RecordMessage buildPartial() {
        boolean hasVersion;
        RecordMessage message = new RecordMessage(this);
        if ((this.bitField & 1) == 1) {
            hasVersion = true;
        } else {
            hasVersion = false;
        }
        message.version = this.version;
        // Example: after a merge that copied items, bit 2 is set. Here items is wrapped as
        // unmodifiable and bit 2 is cleared, so a later merge copies again instead of changing the
        // list this message holds.
        if ((this.bitField & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -3;
        }
        message.items = this.items;
        if ((this.bitField & 4) == 4) {
            this.keys = Collections.unmodifiableList(this.keys);
            this.bitField &= -5;
        }
        message.keys = this.keys;
        if ((this.bitField & 8) == 8) {
            this.groups = Collections.unmodifiableList(this.groups);
            this.bitField &= -9;
        }
        message.groups = this.groups;
        if ((this.bitField & 16) == 16) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField &= -17;
        }
        message.extras = this.extras;
        // Only the version bit reaches the message; the list ownership bits stay in the builder.
        message.bitField = hasVersion ? 1 : 0;
        return message;
    }

    public final void mergeFromMessage(RecordMessage other) {
        // Merging the default instance changes nothing, not even the unknown data.
        if (other != RecordMessage.DEFAULT_INSTANCE) {
            if ((other.bitField & 1) == 1) {
                int i = other.version;
                this.bitField |= 1;
                this.version = i;
            }
            if (!other.items.isEmpty()) {
                // Example: empty items merged with [a] shares that list with bit 2 clear; merging
                // [b] next copies it to a new ArrayList [a], sets bit 2 and appends, giving [a,
                // b].
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField &= -3;
                } else {
                    if ((this.bitField & 2) != 2) {
                        this.items = new ArrayList(this.items);
                        this.bitField |= 2;
                    }
                    this.items.addAll(other.items);
                }
            }
            if (!other.keys.isEmpty()) {
                if (this.keys.isEmpty()) {
                    this.keys = other.keys;
                    this.bitField &= -5;
                } else {
                    if ((this.bitField & 4) != 4) {
                        this.keys = new ArrayList(this.keys);
                        this.bitField |= 4;
                    }
                    this.keys.addAll(other.keys);
                }
            }
            if (!other.groups.isEmpty()) {
                if (this.groups.isEmpty()) {
                    this.groups = other.groups;
                    this.bitField &= -9;
                } else {
                    if ((this.bitField & 8) != 8) {
                        this.groups = new ArrayList(this.groups);
                        this.bitField |= 8;
                    }
                    this.groups.addAll(other.groups);
                }
            }
            if (!other.extras.isEmpty()) {
                if (this.extras.isEmpty()) {
                    this.extras = other.extras;
                    this.bitField &= -17;
                } else {
                    if ((this.bitField & 16) != 16) {
                        this.extras = new ArrayList(this.extras);
                        this.bitField |= 16;
                    }
                    this.extras.addAll(other.extras);
                }
            }
            mergeExtensions(other);
            // The other message's unknown fields are appended after this builder's own, so both
            // are kept.
            this.unknownData = this.unknownData.concat(other.unknownData);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
