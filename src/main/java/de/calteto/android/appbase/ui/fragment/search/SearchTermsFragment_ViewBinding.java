/*
 * Binds the fragment's recyclerView and textViewTitle fields to the views with ids recView and
 * title. The constructor finds each required view and fails if one is missing or of the wrong
 * type, and unbind sets both fields back to null.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

/**
 * ButterKnife generated View Bindings. Do not modify.
 */
public class SearchTermsFragment_ViewBinding implements Unbinder {
    public SearchTermsFragment target;

    @UiThread
    public SearchTermsFragment_ViewBinding(final SearchTermsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recView, "field 'recyclerView'");
        target.recyclerView = Utils.castView(view, R.id.recView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title, "field 'textViewTitle'");
        target.textViewTitle = Utils.castView(view, R.id.title, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchTermsFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target before the fields are
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.textViewTitle = null;
    }
}
