/*
 * Fills ItemListFragment's view fields from the inflated view after the parent binding has run,
 * and clears them again in unbind. The recycler view and list header go through findRequiredView,
 * while the sub-header, empty view and header button use plain findViewById and may therefore be
 * null.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.appbase.R;

import j.b.Utils;

public class ItemListFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  public ItemListFragment target5;

  public ItemListFragment_ViewBinding(ItemListFragment target5, View source) {
    super(target5, source);

    this.target5 = target5;

    int id = R.id.recViewFullList;
    target5.mRecyclerView = Utils.a(Utils.findRequiredView(source, id, "field 'mRecyclerView'"), id, "field 'mRecyclerView'", RecyclerView.class);
    int id1 = R.id.listHeader;
    target5.mListHeader = Utils.findRequiredView(source, id1, "field 'mListHeader'");
    target5.mSubHeader = source.findViewById(R.id.subHeader);
    target5.mEmptyScreen = source.findViewById(R.id.emptyView);
    int id2 = R.id.headerAction;
    target5.mHeaderButton = Utils.a(source.findViewById(id2), id2, "field 'mHeaderButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemListFragment target5 = this.target5;
    // A second unbind throws IllegalStateException because the first call nulls target5. This
    // class's fields are cleared before the parent's unbind runs.
    if (target5 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target5 = null;

    target5.mRecyclerView = null;
    target5.mListHeader = null;
    target5.mSubHeader = null;
    target5.mEmptyScreen = null;
    target5.mHeaderButton = null;

    super.unbind();
  }
}
