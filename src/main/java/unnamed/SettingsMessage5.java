/*
 * Protocol buffer lite message with two string fields and a presence bit field. Method q answers
 * the runtime's numbered requests: the schema, a new instance, a builder, the default instance, or
 * a lazily created shared parser. The static block registers the default instance with bhc.
 */
package unnamed;

public final class SettingsMessage5 extends bhc {
    private static final SettingsMessage5 DEFAULT_INSTANCE;
    private static volatile njc PARSER;
    private int bitField0_;
    private String value_ = "";
    private String extra_ = "";

    static {
        SettingsMessage5 settingsMessage5 = new SettingsMessage5();
        DEFAULT_INSTANCE = settingsMessage5;
        bhc.m(SettingsMessage5.class, settingsMessage5);
    }

    @Override
    public final Object q(int i) {
        // Request numbers are 1-based: i = 7 gives i2 = 6 and returns the parser, while i = 1
        // returns the byte 1.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new tjc(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            if (i2 == 3) {
                return new SettingsMessage5();
            }
            if (i2 == 4) {
                return new ale(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                // Request numbers not handled above throw a NullPointerException through throw
                // null.
                throw null;
            }
            // Double-checked locking on the volatile field means only one parser is ever created,
            // even with concurrent callers.
            njc parser = PARSER;
            if (parser == null) {
                synchronized (SettingsMessage5.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new xgc(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        return (byte) 1;
    }

    public final String getValue() {
        return this.value_;
    }
}
