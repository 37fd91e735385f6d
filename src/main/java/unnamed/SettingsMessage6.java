/*
 * Lite protocol-buffer message holding settings: integer mode, category and count, two flags, two
 * message lists and an integer list. dynamicMethod is the generic dispatch the base class calls.
 * It uses n minus one to choose between schema info, a fresh instance, a builder, the default
 * instance and an initialization flag.
 */
package unnamed;

public final class SettingsMessage6 extends ProtoBase {
    private static final SettingsMessage6 DEFAULT_INSTANCE = new SettingsMessage6();
    private int bitField0;
    private int mode;
    private int category;
    private int count;
    private boolean enabled;
    private boolean active;
    private ProtoList2 items = ProtoArrayList.EMPTY;
    /**
     * Both lists start out as the same shared empty list.
     */
    private ProtoList2 blocked = items;
    private ProtoOptions values = ProtoIntList.EMPTY;
    
    static {
        ProtoBase.registerDefaultInstance(SettingsMessage6.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(final int n, final ProtoBase other) {
        // The switch uses n-1, so n=6 returns the default instance and n=1 returns the initialized
        // flag.
        switch (n - 1) {
            case 2: {
                // Schema layout: empty-string slots are interleaved with verifiers and the entry
                // class, in the order the schema info expects.
                final Object[] array = new Object[15];
                array[0] = "";
                array[1] = "";
                final ModeVerifier modeVerifier = ModeVerifier.INSTANCE;
                final CategoryVerifier categoryVerifier = CategoryVerifier.INSTANCE;
                final ValueVerifier valueVerifier = ValueVerifier.INSTANCE;
                array[2] = modeVerifier;
                array[3] = "";
                array[4] = categoryVerifier;
                array[5] = "";
                array[6] = SettingsEntry.class;
                array[7] = "";
                array[8] = SettingsEntry.class;
                array[9] = "";
                array[10] = valueVerifier;
                array[11] = "";
                array[12] = modeVerifier;
                array[13] = "";
                array[14] = "";
                return new SchemaInfo(DEFAULT_INSTANCE, "", array);
            }
            case 3: {
                return new SettingsMessage6();
            }
            case 4: {
                return new SettingsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 0: {
                return (byte)1;
            }
            default: {
                // Any other request fails with a NullPointerException.
                throw null;
            }
        }
    }
}
