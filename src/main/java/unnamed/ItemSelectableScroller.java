/*
 * A horizontal scroll view that also listens for adapter item selections, left abstract for
 * subclasses.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ItemSelectableScroller extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
   protected ItemSelectableScroller() {
      // Passes a null Context up to the view constructor.
      super(null);
   }
}
