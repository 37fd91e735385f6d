/*
 * Binds two click targets on a favorites short list, the header showAll button and the
 * showAllFooter view, and both open the full favorites list through openFullList. The header opens
 * it at position 0 and the footer at the last adapter position. Unbind removes both listeners
 * before the superclass binding is cleared.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import de.calteto.android.appbase.R;

import j.b.b;
import j.b.c;

public class StationFavoritesShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
    public StationFavoritesShortListFragment target;

    public View showAllButton;
    public View showAllFooterButton;

    public StationFavoritesShortListFragment_ViewBinding(StationFavoritesShortListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = c.b(source, R.id.showAll, "method 'showAllClicked'");
        showAllButton = view;
        // Like the footer handler, this reads the constructor parameter target, which stays valid
        // after unbind nulls the field; removing the listeners in unbind stops it from being used.
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                StationFavoritesShortListFragment fragment = target;
                v.a.a.a(StationFavoritesShortListFragment.TAG).a("openAll() called");
                fragment.openFullList(0);
            }
        });
        view = c.b(source, R.id.showAllFooter, "method 'showAllFooterClicked'");
        showAllFooterButton = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                StationFavoritesShortListFragment fragment = target;
                v.a.a.a(StationFavoritesShortListFragment.TAG).a("footerClick() called");
                // getItemCount() - 1 is the index of the last item, e.g. 4 for five items; an
                // empty adapter gives -1.
                fragment.openFullList(fragment.adapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a second call throws before either listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        showAllButton.setOnClickListener(null);
        showAllButton = null;
        showAllFooterButton.setOnClickListener(null);
        showAllFooterButton = null;

        super.unbind();
    }
}
