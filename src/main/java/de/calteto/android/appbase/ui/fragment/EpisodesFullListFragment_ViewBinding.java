/*
 * Binds the full-list fragment's recycler view and empty-screen view from an inflated layout, on
 * top of the toolbar bindings made by the superclass. unbind undoes this in reverse: it clears its
 * own fields first and then lets the superclass clear the toolbar ones.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class EpisodesFullListFragment_ViewBinding extends ToolbarFragment_ViewBinding {

    public EpisodesFullListFragment target2;

    @UiThread
    public EpisodesFullListFragment_ViewBinding( EpisodesFullListFragment fragment2, View view ) {

        super(fragment2, view);
        this.target2 = fragment2;

        // findRequiredView throws if the layout lacks the id, and the quoted string names the
        // field in that error; castView also checks that the view is a RecyclerView.
        fragment2.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recViewFullList,
                                                            "field 'mRecyclerView'"), R.id.recViewFullList,
                                               "field 'mRecyclerView'", RecyclerView.class);

        fragment2.mEmptyScreen = Utils.findRequiredView(view, R.id.emptyView,
                                              "field 'mEmptyScreen'");
    }

    @Override
    @CallSuper
    public void unbind() {

        EpisodesFullListFragment fragment2 = target2;
        // target2 is nulled on the first call, so a second unbind throws here instead of clearing
        // twice.
        if (fragment2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target2 = null;

        fragment2.mRecyclerView = null;
        fragment2.mEmptyScreen = null;

        // The superclass is called last, after this class's fields are released.
        super.unbind();
    }
}
