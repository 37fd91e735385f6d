/*
 * Binds the views of an EpisodeShortListFragment layout to the fragment's fields, wires two click
 * handlers, and later undoes that binding. The constructor finds each required view in the source
 * view by id, casts it to the field's type, and keeps the two clickable views so that unbind can
 * detach their listeners. The footer opens the full list at the fragment's footerPosition, and the
 * show-all button opens it at position 0. unbind may run only once per binding, because it clears
 * target and a second call throws.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.DebouncingOnClickListener;
import j.b.Utils;

import v.a.Timber;

public class EpisodeShortListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null is what marks the binding as
     * cleared.
     */
    public EpisodeShortListFragment target;

    /**
     * Kept only so unbind can remove the show-all click listener.
     */
    public View viewShowAll;

    /**
     * Kept only so unbind can remove the footer click listener.
     */
    public View viewShowAllFooter;

    public EpisodeShortListFragment_ViewBinding(final EpisodeShortListFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recViewShortList, "field 'mRecyclerView'"), R.id.recViewShortList, "field 'mRecyclerView'", RecyclerView.class);
        target.mListTitle = Utils.castView(Utils.findRequiredView(source, R.id.shortListTitle, "field 'mListTitle'"), R.id.shortListTitle, "field 'mListTitle'", TextView.class);
        // One view is both the mFooter field and the footer click target, so it is looked up once
        // and then reused for the cast, the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.showAllFooter, "field 'mFooter' and method 'footerClick'");
        target.mFooter = Utils.castView(view, R.id.showAllFooter, "field 'mFooter'", TextView.class);
        viewShowAllFooter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Timber.tag(EpisodeShortListFragment.TAG).a("footerClick() called");
                // footerPosition is read when the click happens, not at bind time, so a value the
                // fragment sets after binding is the one used.
                target.openFullList(target.footerPosition);
            }
        });
        view = Utils.findRequiredView(source, R.id.showAll, "field 'mShowAllButton' and method 'showAllClick'");
        target.mShowAllButton = Utils.castView(view, R.id.showAll, "field 'mShowAllButton'", TextView.class);
        viewShowAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Timber.tag(EpisodeShortListFragment.TAG).a("showAllClick() called");
                // The show-all button always opens the full list from the top.
                target.openFullList(0);
            }
        });
        target.mShortListContainer = Utils.findRequiredView(source, R.id.short_list_container, "field 'mShortListContainer'");
    }

    @Override
    public void unbind() {
        EpisodeShortListFragment target = this.target;
        // A second unbind finds target already null and fails here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mListTitle = null;
        target.mFooter = null;
        target.mShowAllButton = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable after unbind.
        viewShowAllFooter.setOnClickListener(null);
        viewShowAllFooter = null;
        viewShowAll.setOnClickListener(null);
        viewShowAll = null;
    }
}
