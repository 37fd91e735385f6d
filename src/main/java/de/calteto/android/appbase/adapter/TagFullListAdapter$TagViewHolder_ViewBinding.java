/*
 * Attaches the views of TagFullListAdapter.TagViewHolder. sectionIndex and tagName are assigned as
 * TextView from source by their ids, separator as a plain View, and unbind clears the holder and
 * all three fields.
 */
package de.calteto.android.appbase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

public final class TagFullListAdapter$TagViewHolder_ViewBinding implements Unbinder {
    public TagFullListAdapter.TagViewHolder holder;

    public TagFullListAdapter$TagViewHolder_ViewBinding(TagFullListAdapter.TagViewHolder holder, View source) {
        this.holder = holder;

        holder.sectionIndex = c.a(c.b(source, R.id.sectionIndex, "field 'sectionIndex'"), R.id.sectionIndex,
                "field 'sectionIndex'", TextView.class);
        holder.tagName = c.a(c.b(source, R.id.tagName, "field 'tagName'"), R.id.tagName, "field 'tagName'",
                TextView.class);
        holder.separator = c.b(source, R.id.separator, "field 'separator'");
    }

    @Override
    public void unbind() {
        TagFullListAdapter.TagViewHolder holder = this.holder;
        // unbind can run only once per binding; a second call finds the holder already cleared and
        // throws IllegalStateException.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.sectionIndex = null;
            holder.tagName = null;
            holder.separator = null;
        }
    }
}
