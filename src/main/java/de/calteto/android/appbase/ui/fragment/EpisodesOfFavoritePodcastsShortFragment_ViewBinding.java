/*
 * Binds the short-list fragment's recycler view, title, footer and container, and wires debounced
 * click listeners on the footer and the show-all view. Both clicks call navigateToFullList: the
 * footer passes target.limit and show-all passes 0. unbind clears the target, three fragment
 * fields and both listeners, and a second call throws.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;

import v.a.a;

public class EpisodesOfFavoritePodcastsShortFragment_ViewBinding implements Unbinder {

    public EpisodesOfFavoritePodcastsShortFragment target;

    /**
     * Kept so unbind can remove the footer's click listener.
     */
    public View footerView;

    public View showAllView;

    @UiThread
    public EpisodesOfFavoritePodcastsShortFragment_ViewBinding(
            final EpisodesOfFavoritePodcastsShortFragment target, View source ) {

        this.target = target;

        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recViewShortList,
                                                         "field 'mRecyclerView'"), R.id.recViewShortList,
                                            "field 'mRecyclerView'", RecyclerView.class);

        target.mListTitle = Utils.castView(Utils.findRequiredView(source, R.id.shortListTitle,
                                                        "field 'mListTitle'"), R.id.shortListTitle,
                                            "field 'mListTitle'", TextView.class);

        View footer = Utils.findRequiredView(source, R.id.showAllFooter,
                                             "field 'mFooter' and method 'footerClick'");
        target.mFooter = Utils.castView(footer, R.id.showAllFooter, "field 'mFooter'", TextView.class);

        this.footerView = footer;

        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap navigates only
        // once.
        footer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {

                a.a(EpisodesOfFavoritePodcastsShortFragment.TAG).a("footerClick() called");
                // For example, with limit 5 the full list opens scrolled to position 5.
                target.navigateToFullList(target.limit);

            }
        });

        View showAll = Utils.findRequiredView(source, R.id.showAll,
                                              "field 'mShowAllButton' and method 'showAllClick'");
        // the cast only checks the view type, the button is not kept
        TextView showAllButton = Utils.castView(showAll, R.id.showAll, "field 'mShowAllButton'", TextView.class);

        this.showAllView = showAll;

        showAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {

                a.a(EpisodesOfFavoritePodcastsShortFragment.TAG).a("showAllClick() called");
                // Show-all always opens the full list at its top.
                target.navigateToFullList(0);

            }
        });

        target.mShortListContainer = Utils.findRequiredView(source, R.id.short_list_container,
                                                  "field 'mShortListContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {

        EpisodesOfFavoritePodcastsShortFragment fragment = target;
        // target is nulled on the first call, so a second unbind fails here.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        fragment.mRecyclerView = null;
        fragment.mListTitle = null;
        fragment.mFooter = null;

        // The listeners hold the target fragment, so they are removed before the views are
        // released.
        this.footerView.setOnClickListener(null);
        this.footerView = null;
        this.showAllView.setOnClickListener(null);
        this.showAllView = null;
    }
}
