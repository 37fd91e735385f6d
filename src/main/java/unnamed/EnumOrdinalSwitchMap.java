package unnamed;

/**
 * Maps {@link StateKind} ordinals to switch case indices.
 */
public abstract class EnumOrdinalSwitchMap {

  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[StateKind.values().length];
    try {
      mapping[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[2] = 2;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
