package unnamed;

import android.text.Layout;

/**
 * Maps {@link Layout.Alignment} ordinals to switch case indices.
 */
public abstract class AlignmentSwitchMap {

  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[Layout.Alignment.values().length];
    try {
      mapping[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
