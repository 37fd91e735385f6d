/*
 * A protobuf-lite style message with a repeated item list, two strings, a double, a boolean and an
 * int-coded kind. Presence of name, label and the double is tracked separately from their values,
 * in bits 4, 8 and 0x10 of bitField. The static block creates and registers the default instance
 * when the class initializes, before dynamicMethod can hand it out. dynamicMethod serves the
 * runtime's requests for instances, builders, schema info and the shared parser.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage11 extends GeneratedMessage {
    private static final ConfigMessage11 DEFAULT_INSTANCE;
    private static volatile Parser parser;
    private int bitField;
    private int kindValue = 0;
    private ProtoList itemList;
    private String nameValue;
    private String labelValue;
    private double doubleValue;
    private boolean enabled;

    static {
        ConfigMessage11 defaultInstance = new ConfigMessage11();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefault(ConfigMessage11.class, defaultInstance);
    }

    /**
     * Fields start as the shared empty list and empty strings rather than null, so the getters of
     * a fresh instance return non-null values.
     */
    public ConfigMessage11() {
        ProtoLists protoLists = ProtoLists.EMPTY;
        this.itemList = protoLists;
        this.nameValue = "";
        this.labelValue = "";
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one. So i = 1 returns byte 1, 3 the RawInfo, 4 a new
        // instance, 5 a Builder, 6 the default instance and 7 the parser. Both i = 2 and any other
        // value reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", Field.VERIFIER, "", ConfigMessage11.class, "", "", "", ""};
                ConfigMessage11 defaultInstance = DEFAULT_INSTANCE;
                return new RawInfo(defaultInstance, "", objArr);
            case 3:
                return new ConfigMessage11();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking. A volatile read comes first, then a recheck
                // under the class lock, so racing threads create only one ParserImpl and later
                // calls skip the lock.
                Parser parser2 = parser;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (ConfigMessage11.class) {
                    parser2 = parser;
                    if (parser2 == null) {
                        parser2 = new ParserImpl(DEFAULT_INSTANCE);
                        parser = parser2;
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }

    public final List getItemList() {
        return this.itemList;
    }

    public final String getName() {
        return this.nameValue;
    }

    /**
     * Presence comes from bit 4 of bitField and is kept independent of the stored string.
     */
    public final boolean hasName() {
        return (this.bitField & 4) != 0;
    }

    public final String getLabel() {
        return this.labelValue;
    }

    public final boolean hasLabel() {
        return (this.bitField & 8) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean hasDoubleValue() {
        return (this.bitField & 0x10) != 0;
    }

    public final double getDoubleValue() {
        return this.doubleValue;
    }

    /**
     * Stored kindValue 0 to 4 maps to codes 1 to 5, one higher; for example, kindValue 2 gives 3.
     * Any other value gives 0, which the check below turns into 1, so an unknown value returns the
     * same code as kindValue 0 and the result always lies in 1 to 5.
     */
    public final int getKindCode() {
        int i;
        switch (this.kindValue) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            default:
                i = 0;
                break;
        }
        // unrecognized values fall back to the first kind
        if (i == 0) {
            return 1;
        }
        return i;
    }
}
