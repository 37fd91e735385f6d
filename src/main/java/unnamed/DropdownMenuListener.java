/*
 * Handles clicks, long clicks, item clicks and popup dismissal for a ChooserView, reading and
 * changing the owner's fields. The expand button and a long press on the default button both call
 * showPopup with initialCount; the long press first sets selectingDefault. Dismissal notifies the
 * owner's optional dismiss listener and tells the optional action provider that its sub-UI is no
 * longer visible. Any other view reaching onClick or onLongClick goes to
 * ResponseParser.throwIllegalArgument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class DropdownMenuListener
  implements AdapterView.OnItemClickListener,
  View.OnClickListener,
  View.OnLongClickListener,
  PopupWindow.OnDismissListener {
  public final ChooserView owner;
  public DropdownMenuListener(ChooserView owner) {
    super();
    this.owner = owner;
  }

  public void onClick(View view) {
    ChooserView chooser = this.owner;
    if (view == chooser.defaultButton) {
      chooser.dismissPopup();
      // prepare runs before the model lock is taken; ensureConsistentState then runs while the
      // lock is held, before entries is read.
      this.owner.adapter.model.prepare();
      ChooserModel model = this.owner.adapter.model;
      synchronized (model.lock) {
        model.ensureConsistentState();
        ArrayList entries = model.entries;
        if (entries.size() > 0) {
          ChooserEntry entry = (ChooserEntry) entries.get(0);
          throw null;
        }
      }
      synchronized (this.owner.adapter.model.lock) {}
      return;
    }
    if (view == chooser.expandButton) {
      // Clearing selectingDefault makes the next item click take the plain path instead of the
      // default-selection path.
      chooser.selectingDefault = false;
      chooser.showPopup(chooser.initialCount);
      return;
    }
    ResponseParser.throwIllegalArgument();
  }

  public void onDismiss() {
    ChooserView chooser = this.owner;
    PopupWindow.OnDismissListener onDismissListener = chooser.onDismissListener;
    if (onDismissListener != null) {
      onDismissListener.onDismiss();
    }
    ChooserActionProvider provider = chooser.actionProvider;
    if (provider != null) {
      provider.subUiVisibilityChanged(false);
    }
  }

  public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
    // View type 0 is an entry, and type 1 calls showPopup with Integer.MAX_VALUE as the count. Any
    // other type reaches throwIllegalArgument.
    int itemViewType = ((ChooserAdapter) adapterView.getAdapter()).getItemViewType(n);
    if (itemViewType != 0) {
      if (itemViewType == 1) {
        this.owner.showPopup(Integer.MAX_VALUE);
        return;
      }
      ResponseParser.throwIllegalArgument();
      return;
    }
    // Every entry click dismisses the popup before the mode is checked.
    this.owner.dismissPopup();
    ChooserView chooser = this.owner;
    if (chooser.selectingDefault) {
      // In default-selection mode, a click on position 0 or below does nothing further.
      if (n <= 0) {
        return;
      }
      ChooserModel model = chooser.adapter.model;
      synchronized (model.lock) {
        model.ensureConsistentState();
        ChooserEntry entry = (ChooserEntry) model.entries.get(n);
        ChooserEntry first = (ChooserEntry) model.entries.get(0);
        throw null;
      }
    }
    ChooserAdapter adapter = chooser.adapter;
    boolean showDefault = adapter.showDefault;
    synchronized (adapter.model.lock) {
      return;
    }
  }

  public boolean onLongClick(View view) {
    ChooserView chooser = this.owner;
    if (view == chooser.defaultButton) {
      // The long press enters default-selection mode only when the adapter has entries. It returns
      // true in either case, so the event is consumed.
      if (chooser.adapter.getCount() > 0) {
        chooser.selectingDefault = true;
        chooser.showPopup(chooser.initialCount);
      }
      return true;
    }
    ResponseParser.throwIllegalArgument();
    return false;
  }
}
