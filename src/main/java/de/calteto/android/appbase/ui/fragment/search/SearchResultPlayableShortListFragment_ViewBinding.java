/*
 * Wires the show-all view to the fragment on top of the inherited bindings. The constructor
 * requires the view with id showAll, failing if the layout lacks it, and routes its debounced
 * clicks to openAll. unbind detaches that click listener and clears the reference before the
 * parent's unbind runs.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.PlayableShortListFragment_ViewBinding;

/**
 * ButterKnife generated View Bindings. Do not modify.
 */
public class SearchResultPlayableShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
    public SearchResultPlayableShortListFragment target;

    public View viewShowAll;

    @UiThread
    public SearchResultPlayableShortListFragment_ViewBinding(final SearchResultPlayableShortListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.showAll, "method 'openAll'");
        viewShowAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openAll();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the first call sets target to null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewShowAll.setOnClickListener(null);
        viewShowAll = null;

        super.unbind();
    }
}
