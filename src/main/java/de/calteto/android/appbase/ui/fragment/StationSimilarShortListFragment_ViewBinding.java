/*
 * Makes the showAll view of a similar-stations short list log, record a full_list analytics event
 * and open the full similar-stations list. Its arguments carry the list type and title plus the
 * playable identifier the similar list was built for. Unbind removes the listener and then lets
 * the superclass clear its bindings.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import j.b.b;
import j.b.c;

import k.f.d.q.h_2;

import app.common.core.tracking.Analytics;

public class StationSimilarShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
    public StationSimilarShortListFragment target;

    public View showAllButton;

    public StationSimilarShortListFragment_ViewBinding(StationSimilarShortListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = c.b(source, R.id.showAll, "method 'openAll'");
        showAllButton = view;
        // The listener reads the constructor parameter target rather than the field, so it keeps
        // reaching the fragment until unbind removes it, even though unbind nulls the field first.
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                StationSimilarShortListFragment fragment = target;
                v.a.a.a(StationSimilarShortListFragment.TAG).a("openAll() called");
                // Without a view nothing is tracked or opened.
                if (fragment.getView() != null) {
                    Analytics.trackEvent(fragment.getContext(), "full_list", fragment.getClass().getSimpleName());
                    Bundle bundle = h_2.I0(fragment.listType, fragment.listTitle);
                    // Carries the same playable to the full list; it may be null if restoreState
                    // had no bundle.
                    bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", fragment.playableIdentifier);
                    l_2.i_2.Y0(fragment.getView()).f(R.id.stationSimilarFullListFragment, bundle, h_2.H0());
                }
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the listener is cleared, so a second unbind throws at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        showAllButton.setOnClickListener(null);
        showAllButton = null;

        super.unbind();
    }
}
