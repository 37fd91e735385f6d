/*
 * Lite-style protocol buffer message with four ByteStringData fields, each starting as
 * ByteStringData.EMPTY and marked by a presence bit when set. One static default instance, created
 * and registered in the static block, serves as the template for parsing, building and the lazily
 * made parser. u dispatches these requests by the ordinal of its integer argument.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzige;

public final class SettingsProto extends GeneratedMessageLite {
    private static final SettingsProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private ByteStringData first_;
    private ByteStringData second_;
    private ByteStringData third_;
    private ByteStringData fourth_;

    public ByteStringData getFirst() {
        return this.first_;
    }

    public ByteStringData getSecond() {
        return this.second_;
    }

    public ByteStringData getThird() {
        return this.third_;
    }

    public ByteStringData getFourth() {
        return this.fourth_;
    }

    /**
     * Each setter rejects null through getClass and sets its own presence bit: 1 for first, 2 for
     * second, 4 for third and 8 for fourth, so setting first and then third leaves bitField0_ at
     * 5.
     */
    public void setFirst(ByteStringData value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.first_ = value;
    }

    public void setSecond(ByteStringData value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.second_ = value;
    }

    public void setThird(ByteStringData value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.third_ = value;
    }

    public void setFourth(ByteStringData value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.fourth_ = value;
    }

    public SettingsProto() {
        LiteralByteStringData empty = ByteStringData.EMPTY;
        this.first_ = empty;
        this.second_ = empty;
        this.third_ = empty;
        this.fourth_ = empty;
    }

    public static SettingsProto parseFrom(byte[] data, ExtensionRegistryData registry) throws zzige {
        // The whole array, from offset zero to its length, is parsed against the default instance
        // with the given registry, and the result passes through one more base call before the
        // cast.
        GeneratedMessageLite message = GeneratedMessageLite.w(DEFAULT_INSTANCE, data, data.length, registry);
        GeneratedMessageLite.x(message);
        return (SettingsProto) message;
    }

    @Override
    public final Object u(int methodToInvoke, GeneratedMessageLite arg1) {
        // Ordinal 0 returns the byte 1, 2 a ProtoInfo for the default instance, 3 a new empty
        // message, 4 a builder over the default instance, 5 the default instance and 6 the shared
        // parser; any other ordinal throws.
        int variant = EnumSupport.ordinal(methodToInvoke);
        if (variant != 0) {
            if (variant != 2) {
                if (variant != 3) {
                    if (variant != 4) {
                        if (variant != 5) {
                            if (variant != 6) {
                                throw null;
                            }

                            // The volatile PARSER is read without the lock and read again inside
                            // it, so only one LazyParser is stored even when threads race.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (SettingsProto.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new LazyParser(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }

                            return parser;
                        }

                        return DEFAULT_INSTANCE;
                    }

                    return new MessageBuilder(DEFAULT_INSTANCE);
                }

                return new SettingsProto();
            }

            Object[] objArray;
            objArray = new Object[] {
                    "",
                    "",
                    "",
                    "",
                    ""
            };

            return new ProtoInfo(DEFAULT_INSTANCE, "", objArray);
        }

        return (byte) 1;
    }

    static {
        // The default instance must exist before any parse, builder or parser request, because all
        // of them start from it.
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        GeneratedMessageLite.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.p();
    }
}
