/*
 * Binds EpisodesDownloadsShortFragment's list, title, footer and container views, and wires the
 * show-all button to open the full downloads list. The show-all view is found and type-checked but
 * not stored on the fragment; only this binding keeps it, so unbind can clear its listener. unbind
 * works once, and a second call throws because target is already null.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import i.b.a.NavigationSupport;

import j.b.DebouncingOnClickListener;
import j.b.Utils;

import k.f.d.q.ViewUtils;

import v.a.Timber;

public class EpisodesDownloadsShortFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; a null value marks the binding as cleared.
     */
    public EpisodesDownloadsShortFragment target;

    public View viewShowAll;

    public EpisodesDownloadsShortFragment_ViewBinding(final EpisodesDownloadsShortFragment target,
            View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recViewShortList, "field 'mRecyclerView'"), R.id.recViewShortList, "field 'mRecyclerView'", RecyclerView.class);
        target.mListTitle = Utils.castView(Utils.findRequiredView(source, R.id.shortListTitle, "field 'mListTitle'"), R.id.shortListTitle, "field 'mListTitle'", TextView.class);
        target.mFooter = Utils.castView(Utils.findRequiredView(source, R.id.showAllFooter, "field 'mFooter'"), R.id.showAllFooter, "field 'mFooter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.showAll, "field 'mShowAllButton' and method 'showAllClick'");
        // The cast result is not stored, so the fragment gets no field for this button.
        Utils.castView(view, R.id.showAll, "field 'mShowAllButton'", TextView.class);
        viewShowAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Fragment fragment = target;
                Timber.tag(EpisodesDownloadsShortFragment.TAG).a("showAllClick() called");
                // A click after the fragment's view is gone does nothing, neither tracking nor
                // navigation.
                if (fragment.getView() != null) {
                    m.b.a.l.Analytics.trackShowAll(fragment.getContext(), "full_list", fragment.getClass().getSimpleName());
                    NavController controller = NavigationSupport.Lookup.findNavController(fragment.getView());
                    String title = fragment.getString(R.string.your_downloads);
                    // The keys match those that EpisodesFullListFragment.parseArguments reads:
                    // title, playable identifier and scroll position.
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TITLE", title);
                    // The identifier is put as an explicit null, so the receiver's getParcelable
                    // returns null.
                    bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", null);
                    // 0 starts the list at the top; if the key were missing,
                    // EpisodesFullListFragment would fall back to -1 instead.
                    bundle.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", 0);
                    controller.navigate(R.id.episodesDownloadsFragment, bundle, ViewUtils.defaultNavOptions());
                }
            }
        });
        target.mShortListContainer = Utils.findRequiredView(source, R.id.short_list_container, "field 'mShortListContainer'");
    }

    @Override
    public void unbind() {
        EpisodesDownloadsShortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mListTitle = null;
        target.mFooter = null;

        // Only the show-all view has a listener to remove; the other views were bound without one.
        viewShowAll.setOnClickListener(null);
        viewShowAll = null;
    }
}
