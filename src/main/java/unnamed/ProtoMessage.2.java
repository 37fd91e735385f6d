/*
 * Protobuf-lite style message with a name string and a repeated items list. dynamicMethod answers
 * the runtime's requests by numeric code and returns a marker byte, message info, a new instance,
 * a builder, the default instance or a lazily created parser. The static block creates and
 * registers the default instance when the class loads, and PARSER is created at most once under
 * the class lock.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends GeneratedMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private ProtoList items_ = ProtoArrayList.EMPTY;
    private int bitField0_;
    private String name_ = "";

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        MessageParser defaultInstanceParser;
        // Codes are 1-based: 1 gives byte 1, 3 the message info, 4 a new message, 5 a builder, 6
        // the default instance and 7 the parser. Code 2 and any other value throw a
        // NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 != 6) {
                                throw null;
                            }
                            // Double-checked locking: the volatile PARSER lets a thread skip the
                            // lock once it is set, and the second read inside the lock stops two
                            // threads from each creating a parser.
                            MessageParser messageParser = PARSER;
                            if (messageParser == null) {
                                synchronized (ProtoMessage.class) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        defaultInstanceParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                        PARSER = defaultInstanceParser;
                                        messageParser = defaultInstanceParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            return new RawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Element.class});
        }
        return (byte) 1;
    }

    public final String getName() {
        return this.name_;
    }

    public final List getItems() {
        return this.items_;
    }
}
