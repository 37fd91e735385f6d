/*
 * A protobuf-lite message holding an optional info submessage, an int state and six byte-string
 * fields. All lifecycle work goes through dispatchMethod: the base class asks it for a new
 * instance, a builder, the shared default, the schema descriptor or the parser. The default
 * instance is built and registered with GeneratedMessageLite at class load, and the parser is
 * created lazily once and then shared.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessageLite {
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 0 records that info_ has been set; the other fields track no presence.
     */
    private int bitField0_;
    private SettingsInfo info_;
    private int state_;
    /**
     * Every byte field starts as the empty byte string rather than null.
     */
    private ByteStringData firstBytes_ = ByteStringData.EMPTY;
    private ByteStringData secondBytes_ = ByteStringData.EMPTY;
    private ByteStringData thirdBytes_ = ByteStringData.EMPTY;
    private ByteStringData fourthBytes_ = ByteStringData.EMPTY;
    private ByteStringData fifthBytes_ = ByteStringData.EMPTY;
    private ByteStringData sixthBytes_ = ByteStringData.EMPTY;

    static {
        SettingsMessage4 settingsMessage4 = new SettingsMessage4();
        DEFAULT_INSTANCE = settingsMessage4;
        GeneratedMessageLite.registerDefault(SettingsMessage4.class, settingsMessage4);
    }

    public SettingsMessage4() {
    }

    public static SettingsMessage4 parseFrom(ByteStringData byteStringData, ExtensionLookup registry) {
        return (SettingsMessage4) GeneratedMessageLite.parseMessage(DEFAULT_INSTANCE, byteStringData, registry);
    }

    public final void clearState() {
        this.state_ = 0;
    }

    @Override
    public final Object dispatchMethod(int methodId, GeneratedMessageLite message) {
        // The requested method is first reduced to an ordinal that selects one branch below.
        int kind = BundleCompat.ordinalOf(methodId);
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind != 6) {
                                // Kind 1 and any unlisted kind reach throw null, which throws a
                                // NullPointerException.
                                throw null;
                            }
                            // Double-checked locking on the volatile PARSER field builds a single
                            // LazyParser even when several threads race here.
                            Parser parser = PARSER;
                            if (parser == null) {
                                synchronized (SettingsMessage4.class) {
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
                    return new SettingsMessage4Builder(DEFAULT_INSTANCE);
                }
                return new SettingsMessage4();
            }
            // Kind 2 returns the field descriptor for the default instance, passing nine schema
            // objects.
            return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
        }
        // Kind 0 returns the byte 1.
        return (byte) 1;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParser();
    }

    public final void setFirstBytes(ByteStringLiteral value) {
        // getClass throws NullPointerException on null, so byte fields never hold null.
        value.getClass();
        this.firstBytes_ = value;
    }

    public final void setSecondBytes(ByteStringLiteral value) {
        value.getClass();
        this.secondBytes_ = value;
    }

    public final void setThirdBytes(ByteStringLiteral value) {
        value.getClass();
        this.thirdBytes_ = value;
    }

    public final void setFourthBytes(ByteStringLiteral value) {
        value.getClass();
        this.fourthBytes_ = value;
    }

    public final void setFifthBytes(ByteStringLiteral value) {
        value.getClass();
        this.fifthBytes_ = value;
    }

    public final void setSixthBytes(ByteStringLiteral value) {
        value.getClass();
        this.sixthBytes_ = value;
    }

    public final void setInfo(SettingsInfo value) {
        // Unlike the byte setters, no null check is made; the presence bit is set in every case.
        this.info_ = value;
        this.bitField0_ |= 1;
    }

    public static SettingsMessage4Builder newBuilder() {
        return (SettingsMessage4Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getState() {
        return this.state_;
    }

    public final ByteStringData getFirstBytes() {
        return this.firstBytes_;
    }

    public final ByteStringData getSecondBytes() {
        return this.secondBytes_;
    }

    public final ByteStringData getThirdBytes() {
        return this.thirdBytes_;
    }

    public final ByteStringData getFourthBytes() {
        return this.fourthBytes_;
    }

    public final ByteStringData getFifthBytes() {
        return this.fifthBytes_;
    }

    public final ByteStringData getSixthBytes() {
        return this.sixthBytes_;
    }

    public final SettingsInfo getInfo() {
        SettingsInfo info = this.info_;
        // An unset info reads as the default SettingsInfo instead of null.
        return info == null ? SettingsInfo.defaultInstance() : info;
    }
}
