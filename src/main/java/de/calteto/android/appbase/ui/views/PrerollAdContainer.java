package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PrerollAdContainer extends ConstraintLayout
{
   /**
    * Mask 6 sets bit 2, so attrs is always dropped here.
    */
   public PrerollAdContainer(Context context) {
      this(context, null, 6);
   }

   /**
    * Mask 4 leaves bit 2 clear, so the given attrs are kept.
    */
   public PrerollAdContainer(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   // Each set bit of defaultsMask marks an argument left at its default; bit 2 drops attrs
   public PrerollAdContainer(Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
   }

}
