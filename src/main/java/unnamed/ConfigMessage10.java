/*
 * A message type that holds four int fields and a descriptor bit set recording which of them have
 * been set. One default instance is built and registered with ProtoBase when the class loads, and
 * newBuilder creates builders from it. dynamicMethod answers the base class's numbered requests
 * with the default instance, a MessageInfo describing the fields, a fresh instance, a builder or
 * the constant byte 1.
 */
package unnamed;

public final class ConfigMessage10 extends ProtoBase {
    private static final ConfigMessage10 DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 for kind, 0x2 for index, 0x4 for referenceType and 0x8 for delegate.
     */
    private int descriptor;
    private int kind;
    private int referenceType;
    private int index;
    private int delegate;

    public final void setKind(int kind) {
        // Stores the argument minus one, so setKind(3) keeps 2 in kind and sets bit 0x1.
        this.kind = kind - 1;
        this.descriptor |= 0x1;
    }

    public static CogDelegate newBuilder() {
        return (CogDelegate) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setSize(int delegate) {
        this.descriptor |= 0x8;
        this.delegate = delegate;
    }

    public final void setCount(int index) {
        this.descriptor |= 0x2;
        this.index = index;
    }

    public final void setLimit(int referenceType) {
        this.descriptor |= 0x4;
        this.referenceType = referenceType;
    }

    static {
        ConfigMessage10 defaultInstance = new ConfigMessage10();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoBase.registerDefaultInstance(ConfigMessage10.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoBase instance) {
        Object info;

        // Shifted down by one, so methodToInvoke 6 selects case 5 and methodToInvoke 1 selects
        // case 0.
        switch (methodToInvoke - 1) {
            case 5: {
                info = DEFAULT_INSTANCE;
                break;
            }
            case 2: {
                Object[] keys = new Object[6];
                keys[0] = "";
                keys[1] = "";
                keys[2] = KindVerifier.INSTANCE;
                keys[3] = "";
                keys[4] = "";
                keys[5] = "";
                info = new MessageInfo(DEFAULT_INSTANCE, "", keys);
                break;
            }
            case 3: {
                info = new ConfigMessage10();
                break;
            }
            case 4: {
                info = new CogDelegate(DEFAULT_INSTANCE);
                break;
            }
            case 0: {
                info = Byte.valueOf((byte) 1);
                break;
            }
            default: {
                // throw null raises NullPointerException for any request number without a case.
                throw null;
            }
        }

        Object serializedSize = info;
        return serializedSize;
    }
}
