/*
 * Captures the arguments of one basicText call and replays it when invoked with a composer, after
 * passing both flag words through ChangedFlags.update.
 */
package unnamed;

import java.util.Map;

public final class RecomposeInvoker implements g94 {
   public final StyledText text;
   public final ComposeModifier modifier;
   public final ColorSet colors;
   public final Action onLayout;
   public final byte mode;
   public final boolean softWrap;
   public final int maxLines;
   public final boolean minLinesFlag;
   public final Map inlineContent;
   public final int changed;
   public final int defaults;

   public RecomposeInvoker(StyledText text, ComposeModifier modifier, ColorSet colors, Action onLayout, int mode, boolean softWrap, int maxLines, int minLinesFlag, Map inlineContent, int changed, int defaults) {
      this.text = text;
      this.modifier = modifier;
      this.colors = colors;
      this.onLayout = onLayout;
      // Stored as a byte, so a mode above 127 wraps; 300 becomes 44.
      this.mode = (byte)mode;
      this.softWrap = softWrap;
      this.maxLines = maxLines;
      boolean flag;
      // Any non-zero int becomes true and is later passed on as 1, so 2 arrives as 1.
      if(minLinesFlag != 0) {
         flag = true;
      } else {
         flag = false;
      }

      this.minLinesFlag = flag;
      this.inlineContent = inlineContent;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      wa4 composer = (wa4)first;
      ((Integer)second).getClass();
      // The low bit of changed is always set before updating.
      int updatedChanged = ChangedFlags.update(this.changed | 1);
      int updatedDefaults = ChangedFlags.update(this.defaults);
      TextComposables.basicText(this.text, this.modifier, this.colors, this.onLayout, this.mode, this.softWrap, this.maxLines, this.minLinesFlag ? 1 : 0, this.inlineContent, composer, updatedChanged, updatedDefaults);
      return agb.a;
   }
}
