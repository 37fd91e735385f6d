/*
 * Holds a Cue built from styled text, alignment and placement values, together with a line index.
 * The remaining Cue arguments are filled with fixed values.
 */
package unnamed;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class SpannableCueBuilder {
  public final int line;
  public final Cue cue;

  public SpannableCueBuilder(SpannableStringBuilder spannedText,
                             Layout.Alignment textAlignment,
                             float line, int lineType, float position,
                             int positionAnchor,
                             boolean shearPaddingEnabled,
                             int backgroundColor, int lineIndex) {
    // The caller's backgroundColor reaches the Cue only when the flag is set. Otherwise
    // Color.BLACK is passed, so the flag decides whether that color is used at all.
    int i = shearPaddingEnabled ? backgroundColor : Color.BLACK;
    this.cue = new Cue(spannedText, textAlignment, null, null, line, 0, lineType, position, positionAnchor,
      Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f,
      shearPaddingEnabled, i, Integer.MIN_VALUE, 0.0f, 0);
    this.line = lineIndex;
  }

  public static final CueStyleDefaults DEFAULT_SIZE = new CueStyleDefaults((byte) 3);
}
