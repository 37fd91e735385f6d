/*
 * Protocol-buffer-lite style message with three optional fields: an enabled flag, a verified flag
 * and a count. A single default instance is built and registered when the class loads, and
 * builders are made from it. dynamicMethod answers the base class's requests for that instance,
 * new instances, builders, message info and a shared parser.
 */
package unnamed;

public final class SettingsMessage8 extends GeneratedMessageLite {

    private static final SettingsMessage8 defaultInstance;
    private static volatile Parser parserCache;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    
    static {
        SettingsMessage8 instance = new SettingsMessage8();
        defaultInstance = instance;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage8.class, instance);
    }
    
    public static SettingsMessage8Builder newBuilder() {
        return (SettingsMessage8Builder) SettingsMessage8.defaultInstance.createBuilder();
    }
    
    /**
     * One bit per field records whether that field was set: 1 enabled, 2 verified, 4 count;
     * setting all three gives 7.
     */
    private int presenceBits;
    private boolean enabled;
    private boolean verified;
    private int count;
    
    public final void setCount(int number) {
        this.presenceBits |= 4;
        this.count = number;
    }
    
    public final void setVerified(boolean b) {
        this.presenceBits |= 2;
        this.verified = b;
    }
    
    public final void setEnabled(boolean b) {
        this.presenceBits |= 1;
        this.enabled = b;
    }
    
    @Override
    public final Object dynamicMethod(int a, GeneratedMessageLite key) {
        switch (EnumValues.ordinal(a)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", "", ""};
                return new RawMessageInfo3(defaultInstance, "", objects);
            }
            case 3: {
                return new SettingsMessage8();
            }
            case 4: {
                return new SettingsMessage8Builder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                Parser parser = parserCache;
                if (parser == null) {
                    Parser created;
                    synchronized (SettingsMessage8.class) {
                        created = parserCache;
                        if (created == null) {
                            created = new LazyParser(defaultInstance);
                            parserCache = created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
