/*
 * Protobuf-lite style message with a string field and a list field. It answers runtime requests
 * through dynamicMethod and shares one registered default instance and one lazily built parser.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessageLite {
  private int bitField0_;
  private String stringValue_;
  private MessageList items_;

  public ConfigMessage4() {
    stringValue_ = "";
    items_ = MessageArrayList.EMPTY;
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
    // Indices without a case, including 1, reach the default branch, where throw null raises
    // NullPointerException.
    switch (Strings2.methodIndex(method)) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {"", "", ""};
        String info = "";
        return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
      case 3:
        return new ConfigMessage4();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking: the volatile PARSER is read again inside the lock, so only one
        // parser is stored.
        ProtoParserInterface parser = PARSER;
        if (parser == null) {
          synchronized (ConfigMessage4.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new ProtoParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }

  private static volatile ProtoParserInterface PARSER;

  private static final ConfigMessage4 DEFAULT_INSTANCE;
  static {
    ConfigMessage4 defaultInstance = new ConfigMessage4();
    DEFAULT_INSTANCE = defaultInstance;
    // Registration hands the runtime the same object that cases 2, 4, 5 and 6 return or build
    // from.
    GeneratedMessageLite.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
  }
}
