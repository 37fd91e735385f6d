/*
 * Binds the toolbar in the search host fragment's layout to its mToolbar field. unbind clears that
 * field and the target, so a second unbind throws IllegalStateException.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class SearchHostFragment_ViewBinding implements Unbinder {

    public SearchHostFragment target;

    public SearchHostFragment_ViewBinding(SearchHostFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the layout has no toolbar id, and castView throws when that
        // view is not a Toolbar.
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SearchHostFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;

            target.mToolbar = null;
        }
    }
}
