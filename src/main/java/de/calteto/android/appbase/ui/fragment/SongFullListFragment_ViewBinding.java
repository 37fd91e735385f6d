/*
 * Binds the full song list's RecyclerView and empty-screen view onto the fragment, on top of the
 * toolbar bindings. unbind sets both back to null.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.appbase.R;

public class SongFullListFragment_ViewBinding extends ToolbarFragment_ViewBinding {
  public SongFullListFragment target;

  public SongFullListFragment_ViewBinding(SongFullListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = j.b.c.a(j.b.c.b(source, R.id.recViewFullList, "field 'mRecyclerView'"), R.id.recViewFullList, "field 'mRecyclerView'", RecyclerView.class);
    // The empty screen is bound as a plain View, with no cast to a more specific class.
    target.mEmptyScreen = j.b.c.b(source, R.id.emptyView, "field 'mEmptyScreen'");
  }

  @Override
  public void unbind() {
    SongFullListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works only once; after target is nulled, a repeat call throws IllegalStateException.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyScreen = null;

    super.unbind();
  }
}
