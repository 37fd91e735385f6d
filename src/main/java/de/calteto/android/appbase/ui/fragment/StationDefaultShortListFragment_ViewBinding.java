/*
 * Binds the short list's two "show all" views, the header and the footer, on top of the parent
 * binding, and points both at openFullList. Clicks go through debouncing listeners. unbind removes
 * both listeners and references first and then lets the parent clear its own bindings.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

import timber.log.Timber;

public class StationDefaultShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
    public StationDefaultShortListFragment fragment;

    public View showAllView;
    public View showAllFooterView;

    @UiThread
    public StationDefaultShortListFragment_ViewBinding(StationDefaultShortListFragment fragment, View source) {
        // The parent binding runs first, so its fields are bound before the extra views are looked
        // up.
        super(fragment, source);

        this.fragment = fragment;

        // findRequiredView fails when the layout lacks the showAll id, so the layout must contain
        // both views.
        View showAll = Utils.findRequiredView(source, R.id.showAll, "method 'showAllClicked'");
        this.showAllView = showAll;
        // Header and footer clicks both lead to openFullList, differing only in the log line.
        showAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Timber.tag(StationDefaultShortListFragment.TAG).k("showAllClicked() called");
                fragment.openFullList();
            }
        });
        View showAllFooter = Utils.findRequiredView(source, R.id.showAllFooter, "method 'showAllFooterClicked'");
        this.showAllFooterView = showAllFooter;
        showAllFooter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Timber.tag(StationDefaultShortListFragment.TAG).k("showAllFooterClicked() called");
                fragment.openFullList();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        StationDefaultShortListFragment fragment = this.fragment;
        // Calling unbind twice throws, because the fragment reference is nulled here on the first
        // call.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Listeners are cleared before the references are dropped, so the views stop holding the
        // fragment; the parent's unbind runs last.
        this.showAllView.setOnClickListener(null);
        this.showAllView = null;
        this.showAllFooterView.setOnClickListener(null);
        this.showAllFooterView = null;

        super.unbind();
    }
}
