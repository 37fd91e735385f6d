/*
 * A lite message holding a list of entries, a description and an enabled flag. The static
 * initializer creates and registers one default instance, and dynamicMethod answers the runtime's
 * operation requests.
 */
package unnamed;

public final class SettingsMessage7 extends LiteMessage {

  private static final SettingsMessage7 DEFAULT_INSTANCE;

  static {
    SettingsMessage7 settingsMessage7 = new SettingsMessage7();
    DEFAULT_INSTANCE = settingsMessage7;
    LiteMessage.registerDefaultInstance(SettingsMessage7.class, settingsMessage7);
  }

  private LiteList entries = LiteArrayList.EMPTY;
  private String description = "";
  private boolean enabled;

  /**
   * @return The bundled default instance. Never null.
   */
  public static SettingsMessage7 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0;

  public static void setEnabled(
      SettingsMessage7 settingsMessage7, boolean value) {
    // Bit 2 of bitField0 marks enabled as explicitly set.
    settingsMessage7.bitField0 |= 2;
    settingsMessage7.enabled = value;
  }

  @Override
  public final Object dynamicMethod(int operation) {
    // Operations are shifted by one: 1 gives the Byte 1, 3 the message info, 4 a new message, 5 a
    // builder, and 6 the default instance; 2 and any other value throw.
    switch (operation - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 2:
        return new LiteMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {
              "",
              "",
              SettingsEntry.class,
              "",
              "",
            });
      case 3:
        return new SettingsMessage7();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}
