/*
 * Protobuf-style message holding key size, IV size, an isolation value, an enabled flag and a long
 * value; each setter stores its field and marks it present in bitField0_.
 */
package unnamed;

public final class ConfigMessage7 extends ProtoBase {
  private static final ConfigMessage7 DEFAULT_INSTANCE;
  private int keySizeBytes_;
  private int bitField0_;
  private boolean enabled_;
  private int ivSizeBytes_;
  private int isolation_;
  private long timestampMs_;

  static {
    ConfigMessage7 instance = new ConfigMessage7();
    DEFAULT_INSTANCE = instance;
    // Registers the shared default instance so the base class can look it up by class.
    ProtoBase.registerDefaultInstance(ConfigMessage7.class, instance);
  }

  public static ConfigMessage7Builder newBuilder() {
    return (ConfigMessage7Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int i, ProtoBase other) {
    // The selector is offset by one, so case 0 answers selector 1.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", MiscHelpers.VALUE_VERIFIER, "", "", "", ""});
      case 3:
        return new ConfigMessage7();
      case 4:
        return new ConfigMessage7Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }

  public final void setEnabled(boolean z) {
    this.bitField0_ |= 8;
    this.enabled_ = z;
  }

  public final void setIvSize(int i) {
    this.bitField0_ |= 4;
    this.ivSizeBytes_ = i;
  }

  public final void setIsolation(int i) {
    // The value is stored one below the argument, so setIsolation(3) keeps 2.
    this.isolation_ = i - 1;
    this.bitField0_ |= 1;
  }

  public final void setKeySize(int i) {
    this.bitField0_ |= 2;
    this.keySizeBytes_ = i;
  }

  public final void setPath(long j) {
    // Presence bit 0x10 marks the long field as set.
    this.bitField0_ |= 0x10;
    this.timestampMs_ = j;
  }
}
