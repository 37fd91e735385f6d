/*
 * Binds the full list's RecyclerView into a TagFullListFragment on top of the toolbar bindings.
 * unbind clears it before the parent unbind runs, and a second unbind throws
 * IllegalStateException.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment_ViewBinding;

import j.b.c;

public class TagFullListFragment_ViewBinding extends ToolbarFragment_ViewBinding {
    public TagFullListFragment target;

    public TagFullListFragment_ViewBinding(TagFullListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = c.a(c.b(source, R.id.recViewFullList, "field 'mRecyclerView'"), R.id.recViewFullList, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TagFullListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After unbind the fragment no longer holds the RecyclerView, so it must not be used until
        // a new binding sets it again.
        target.mRecyclerView = null;

        super.unbind();
    }
}
