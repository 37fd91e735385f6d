/*
 * Lite message with three int fields, count, offset and limit, numbered 1 to 3. Each setter stores
 * its value and sets its own presence bit in zzd: count 0x1, offset 0x2, limit 0x4. dynamicMethod
 * answers the runtime's requests by case number, returning new instances, builders, the shared
 * default instance, message info, or a parser created once.
 */
package unnamed;

public final class PagingConfig2 extends GeneratedMessageLite {
  public static final int COUNT_FIELD_NUMBER = 1;
  public static final int OFFSET_FIELD_NUMBER = 2;
  public static final int LIMIT_FIELD_NUMBER = 3;
  private static volatile Parser PARSER;
  private static final PagingConfig2 DEFAULT_INSTANCE = new PagingConfig2();
  /**
   * Presence bits for the three fields; a field whose bit is clear has not been set.
   */
  private int zzd;
  private int zze;
  private int zzf;
  private int zzg;

  static {
    GeneratedMessageLite.s(
      PagingConfig2.class, DEFAULT_INSTANCE);
  }

  /**
   * Every builder starts from the shared default instance.
   */
  public static PagingConfigBuilder newBuilder() {
    return (PagingConfigBuilder) DEFAULT_INSTANCE.p();
  }

  public final void setLimit(int value) {
    // For example, setCount followed by setLimit leaves zzd at 0x1 | 0x4 = 0x5.
    zzd |= 0x00000004;
    zzg = value;
  }

  @java.lang.Override
  public final java.lang.Object dynamicMethod(int method, GeneratedMessageLite message) {
    switch (EnumOrdinals.ordinal(method)) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        java.lang.Object[] objects = new java.lang.Object[] {"", "", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new PagingConfig2();
      }
      case 4: {
        return new PagingConfigBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking: PARSER is volatile, so a parser created under the class lock is
        // seen by all threads and at most one is created.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (PagingConfig2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw null;
    }
  }

  public final void setCount(int value) {
    zzd |= 0x00000001;
    zze = value;
  }

  public final void setOffset(int value) {
    zzd |= 0x00000002;
    zzf = value;
  }
}
