/*
 * Binds the toolbar and its title view from a fragment's root view into a ToolbarFragment's fields
 * when constructed, and unbind clears them again. One binding serves one fragment and can be
 * unbound only once, since a second unbind call throws.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

/**
 * Specialized ViewBinding for {@link ToolbarFragment}.
 */
public class ToolbarFragment_ViewBinding implements Unbinder {

    public ToolbarFragment target;

    public ToolbarFragment_ViewBinding(ToolbarFragment target, View source) {
        this.target = target;

        target.mToolbar = c.a(c.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Looked up with plain findViewById, unlike the toolbar above, which returns null when the
        // layout has no view with this id.
        target.mToolbarTitle = c.a(source.findViewById(R.id.toolbar_title), R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
    }
}
