/*
 * Lite protocol-buffer message with a count, an optional settings submessage and a byte-string
 * token. A static default instance is created and registered when the class loads. Parsing,
 * builders and the parser all derive from that instance. The LiteMessage runtime gets new
 * instances, builders, schema info, the default instance and the shared parser through
 * dynamicMethod.
 */
package unnamed;

public final class ConfigMessage6 extends LiteMessage {
  private static volatile MessageParser PARSER;
  private static final ConfigMessage6 DEFAULT_INSTANCE;
  private int bitField0;
  private int count;
  private PayloadMessage2 settings;
  private ByteStringData token;

  static {
    ConfigMessage6 message = new ConfigMessage6();
    DEFAULT_INSTANCE = message;
    LiteMessage.registerDefaultInstance(ConfigMessage6.class, message);
  }

  /**
   * setToken rejects null through getClass, and the constructor starts the token as the empty byte
   * string, so the token field never holds null.
   */
  public ConfigMessage6() {
    this.token = ByteStringData.EMPTY;
  }

  public static ConfigMessage6 parseFrom(ByteStringData data, ExtensionLookup registry) {
    return (ConfigMessage6) LiteMessage.parseFrom(DEFAULT_INSTANCE, data, registry);
  }

  public static ConfigMessage6Builder newBuilder() {
    return (ConfigMessage6Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static MessageParser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public final int getCount() {
    return this.count;
  }

  public final ByteStringData getToken() {
    return this.token;
  }

  /**
   * An unset settings field reads as the PayloadMessage2 default instance instead of null.
   */
  public final PayloadMessage2 getSettings() {
    PayloadMessage2 value = this.settings;
    if (value != null) {
      return value;
    }
    return PayloadMessage2.getDefaultInstance();
  }

  public final void setToken(ByteStringData value) {
    value.getClass();
    this.token = value;
  }

  public final void setSettings(PayloadMessage2 value) {
    this.settings = value;
    // Bit 0 of bitField0 records that settings was explicitly set.
    this.bitField0 = this.bitField0 | 1;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, LiteMessage arg) {
    // The raw code is first mapped to an ordinal. Ordinal 0 returns the byte 1, 2 the message
    // info, 3 a new empty message, 4 a builder over the default instance, 5 the default instance
    // itself and 6 the shared parser.
    int method = Strings2.ordinalOf(methodToInvoke);
    if (method != 0) {
      if (method == 2) {
        Object[] objects = {"", "", "", ""};
        ConfigMessage6 message = DEFAULT_INSTANCE;
        return new RawMessageInfo3(message, "", objects);
      } else if (method != 3) {
        if (method != 4) {
          if (method != 5) {
            if (method != 6) {
              throw null;
            } else {
              // Double-checked locking on the volatile PARSER field creates the lazy parser only
              // once, even when several threads ask at the same time.
              MessageParser parser = PARSER;
              if (parser == null) {
                synchronized (ConfigMessage6.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser = new LazyParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                  }
                }
              }
              return parser;
            }
          } else {
            return DEFAULT_INSTANCE;
          }
        } else {
          return new ConfigMessage6Builder(DEFAULT_INSTANCE);
        }
      } else {
        return new ConfigMessage6();
      }
    }
    return Byte.valueOf((byte) 1);
  }
}
