/*
 * Message class extending GeneratedMessageLite for a telemetry event. One default instance is
 * created when the class loads and is handed to GeneratedMessageLite.s. Setters store values and
 * mark presence bits in bitField0. The dispatch method u answers requests for a schema, a new
 * instance, a builder, the default instance or a lazily created shared parser.
 */
package unnamed;

public final class TelemetryEvent extends
        GeneratedMessageLite {
    /**
     * Created on the first parser request in u and then shared. It is volatile so the
     * double-checked initialization publishes it to other threads.
     */
    private static volatile Parser PARSER;
    public static final int FIELD_7 = 7;
    public static final int FIELD_8 = 8;
    public static final int FIELD_9 = 9;
    public static final int FIELD_10 = 10;
    public static final int FIELD_11 = 11;
    public static final int FIELD_12 = 12;
    public static final int FIELD_13 = 13;
    public static final int FIELD_14 = 14;
    public static final int FIELD_15 = 15;
    public static final int FIELD_16 = 16;
    public static final int FIELD_17 = 17;
    private static final TelemetryEvent DEFAULT_INSTANCE;

    static {
        // The default instance is fully built before it is published. It then serves as the
        // template for the builder, the parser and ProtoInfo.
        TelemetryEvent generatedMessageLite = new TelemetryEvent();
        DEFAULT_INSTANCE = generatedMessageLite;
        GeneratedMessageLite.s(TelemetryEvent.class,
                generatedMessageLite);
    }

    private UnknownFieldSetLite extensions;
    /**
     * Presence bits: setKind sets 0x1 and setConfig sets 0x8.
     */
    private int bitField0;
    private int kind;
    private int intervalMs;
    private UnknownFieldSetLite unknownFields;

    private AppInfo appInfo;

    private DeviceInfo deviceInfo;

    private NetworkInfo networkInfo;

    private UserInfo userInfo;

    private ConfigInfo config;

    private EventInfo eventInfo;

    private SessionInfo sessionInfo;

    {
        // Runs for every new instance, including the default one. intervalMs starts at 1000, and
        // both field-set references point to the same EMPTY set.
        this.intervalMs = 1000;
        this.unknownFields = EmptyFieldSets.EMPTY;
        this.extensions = this.unknownFields;
    }

    public TelemetryEvent() {
    }

    public static TelemetryEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setKind(
            final SourceInfo kind
    ) {
        final TelemetryEvent localTelemetryEvent = this;
        {
            // Only the numeric value is stored. A null kind throws NullPointerException before any
            // field changes.
            final int value = kind.value;
            localTelemetryEvent.kind = value;
            localTelemetryEvent.bitField0 |= 0x1;
        }
    }

    public final void setConfig(
            final ConfigInfo config
    ) {
        final TelemetryEvent localTelemetryEvent = this;
        {
            localTelemetryEvent.config = config;
            // The presence bit is set even when config is null, and getConfig still falls back to
            // the default in that case.
            localTelemetryEvent.bitField0 |= 0x8;
        }
    }

    public final ConfigInfo getConfig() {
        final TelemetryEvent localTelemetryEvent = this;
        {
            // Never returns null: an unset or null config is replaced by ConfigInfo.getInstance().
            return localTelemetryEvent.config == null ? ConfigInfo.getInstance() : localTelemetryEvent.config;
        }
    }

    @Override
    public final Object u(
            final int MethodToInvoke,
            final GeneratedMessageLite other
    ) {
        {
            // The request code is first mapped through BundleCompat.B. Mapped values 0 and 2 to 6
            // are handled here, and every other value ends at the throw below.
            switch (BundleCompat.B(MethodToInvoke)) {
                case 0: {
                    return (byte) 1;
                }
                case 2: {
                    // Object table handed to ProtoInfo with the schema string. Its entries are
                    // verifiers and nested message classes at fixed positions.
                    final Object[] arrayOfObject = {"",
                            "",
                            ProtoFieldTypes.KIND_VERIFIER,
                            "",
                            ProtoFieldTypes.ENUM_VERIFIER,
                            "",
                            "",
                            "",
                            PayloadInfo.class,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ExtraInfo.class};
                    {
                        return new ProtoInfo(TelemetryEvent.DEFAULT_INSTANCE,
                                "",
                                arrayOfObject);
                    }
                }
                case 3: {
                    return new TelemetryEvent();
                }
                case 4: {
                    // Each builder starts from the shared default instance.
                    return new TelemetryEventBuilder(TelemetryEvent.DEFAULT_INSTANCE);
                }
                case 5: {
                    return TelemetryEvent.DEFAULT_INSTANCE;
                }
                case 6: {
                    // Double-checked locking: the unlocked read skips the lock once the parser is
                    // set. The second read inside the lock stops two threads from each creating a
                    // parser.
                    final Parser localObject = TelemetryEvent.PARSER;
                    if (localObject == null) {
                        synchronized (TelemetryEvent.class) {
                            final Parser localObject2 = TelemetryEvent.PARSER;
                            if (localObject2 == null) {
                                final Parser lazyParser = new LazyParser(
                                        TelemetryEvent.DEFAULT_INSTANCE);
                                TelemetryEvent.PARSER = lazyParser;
                                return lazyParser;
                            }
                            return localObject2;
                        }
                    }
                    return localObject;
                }
            }
            // throw null raises NullPointerException for any unhandled code.
            throw null;
        }
    }
}
