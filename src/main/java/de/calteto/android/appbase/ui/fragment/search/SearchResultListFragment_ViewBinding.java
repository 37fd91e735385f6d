/*
 * Binds the search result list layout into SearchResultListFragment's view fields and makes the
 * filter button a debounced trigger for the fragment's filter dialog. Each view is looked up by id
 * and cast to the field's type. unbind nulls those fields, drops the click listener and clears
 * target, so a second unbind throws IllegalStateException.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

public class SearchResultListFragment_ViewBinding implements Unbinder {

    public SearchResultListFragment target;

    public View filterButton;

    public SearchResultListFragment_ViewBinding(SearchResultListFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the layout lacks an id, and castView throws when the view
        // has another type, so the layout must contain all seven views.
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recView, "field 'mRecyclerView'"), R.id.recView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextViewTotalSearchResults = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalSearchResults, "field 'mTextViewTotalSearchResults'"), R.id.tvTotalSearchResults, "field 'mTextViewTotalSearchResults'", TextView.class);
        target.mEmptyScreenContainer = Utils.castView(Utils.findRequiredView(source, R.id.emptyResultsContainer, "field 'mEmptyScreenContainer'"), R.id.emptyResultsContainer, "field 'mEmptyScreenContainer'", ViewGroup.class);
        target.mTextViewEmptyScreenHint = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_screen_hint, "field 'mTextViewEmptyScreenHint'"), R.id.search_empty_screen_hint, "field 'mTextViewEmptyScreenHint'", TextView.class);
        View view;
        // The filter view is found once and serves both as the mFilterBtn field and as
        // filterButton. That separate reference lets unbind remove the listener after the target
        // fields are cleared.
        view = Utils.findRequiredView(source, R.id.filterBtn, "field 'mFilterBtn' and method 'showSearchFilter'");
        target.mFilterBtn = Utils.castView(view, R.id.filterBtn, "field 'mFilterBtn'", ViewGroup.class);
        filterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The dialog is read at click time, so it can be assigned after binding; while it
                // is null a click does nothing.
                Dialog filterDialog = target.filterDialog;
                if (filterDialog != null) {
                    filterDialog.show();
                }
            }
        });
        target.mFilterBtnTxt = Utils.castView(Utils.findRequiredView(source, R.id.filterBtnTxt, "field 'mFilterBtnTxt'"), R.id.filterBtnTxt, "field 'mFilterBtnTxt'", TextView.class);
        target.mFilterBtnIcon = Utils.castView(Utils.findRequiredView(source, R.id.filterBtnIcon, "field 'mFilterBtnIcon'"), R.id.filterBtnIcon, "field 'mFilterBtnIcon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SearchResultListFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            this.target = null;

            target.mRecyclerView = null;
            target.mTextViewTotalSearchResults = null;
            target.mEmptyScreenContainer = null;
            target.mTextViewEmptyScreenHint = null;
            target.mFilterBtn = null;
            target.mFilterBtnTxt = null;
            target.mFilterBtnIcon = null;

            // The listener is removed from the view so that the view no longer refers to the
            // target.
            filterButton.setOnClickListener(null);
            filterButton = null;
        }
    }
}
