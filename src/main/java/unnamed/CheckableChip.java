/*
 * A single-line toggle view that switches its background and text appearance between the checked
 * and unchecked looks in a ChipStyle. The constructor builds one background from both states'
 * backgrounds and applies the current text look. setChecked acts only on a real change: it first
 * refreshes the drawable state, so onCreateDrawableState adds the checked state, and then
 * reapplies text through updateColors.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;

public final class CheckableChip extends BaseToggleButton implements Checkable {

   /**
    * One-element state set that is merged into the drawable state while the chip is checked.
    */
   public static final int[] CHECKED_STATE_SET;
   public final Context context;
   public final ChipStyle colors;


   public CheckableChip(Context context, String text, ChipStyle colors) {
      super(context, null, 2132084095);
      this.context = context;
      this.colors = colors;
      this.setId(View.generateViewId());
      this.setAllCaps(false);
      this.setSingleLine(true);
      this.setIncludeFontPadding(true);
      int[] stateSet = ViewStates.stateSet;
      this.setBackground(Dimens.createBackground(context, colors.checked.background, colors.unchecked.background, null, null));
      this.setForeground(context.getDrawable(2131231721));
      this.setText(text);
      this.updateColors();
      // Zero padding is set after setBackground because setting a background can apply the
      // drawable's own padding.
      this.setPadding(0, 0, 0, 0);
   }

   public final void updateColors() {
      ChipStyle style = this.colors;
      TextAppearance checkedAppearance = style.checked.textAppearance;
      TextAppearance uncheckedAppearance = style.unchecked.textAppearance;
      // Chooses the look from the current checked flag, so every call reflects the latest state.
      TextAppearance appearance = !this.isChecked() ? uncheckedAppearance : checkedAppearance;

      this.post(new TaggedRunnable((byte)4, this));
      DeepLinkDefaults.applyTextAppearance(this, appearance);
   }

   @Override
   public final int[] onCreateDrawableState(int extraSpace) {
      // Asks for one extra slot so the single checked state can be merged without overflowing the
      // array.
      int[] state = super.onCreateDrawableState(extraSpace + 1);
      if(this.isChecked()) {
         View.mergeDrawableStates(state, CHECKED_STATE_SET);
      }

      return state;
   }

   @Override
   public void setChecked(boolean checked) {
      // Repeated calls with the same value do nothing, which avoids redundant redraws and
      // restyling.
      if(checked != this.isChecked()) {
         super.setChecked(checked);
         this.refreshDrawableState();
         this.updateColors();
      }

   }

   static {
      int[] checkedState = new int[]{16842912};
      CHECKED_STATE_SET = checkedState;
   }
}
