/*
 * Makes the showAll view of a local stations short list record a full_list analytics event and
 * open the full local station list with the list type and title. Unbind removes the listener
 * before the superclass clears its own bindings.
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

public class StationLocalShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
    public StationLocalShortListFragment target;

    public View showAllButton;

    public StationLocalShortListFragment_ViewBinding(StationLocalShortListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = c.b(source, R.id.showAll, "method 'openAll'");
        showAllButton = view;
        // The listener uses the constructor parameter target, so it works independently of the
        // field that unbind nulls; unbind detaches it as well.
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                StationLocalShortListFragment fragment = target;
                v.a.a.a(StationLocalShortListFragment.TAG).a("openAll() called");
                // A missing view skips both the analytics event and the navigation, since both sit
                // behind the same check.
                if (fragment.getView() != null) {
                    Analytics.trackEvent(fragment.getContext(), "full_list", fragment.getClass().getSimpleName());
                    // Only type and title are passed here, with no playable identifier, unlike the
                    // family and similar lists.
                    Bundle bundle = h_2.I0(fragment.listType, fragment.listTitle);
                    l_2.i_2.Y0(fragment.getView()).f(R.id.localStationFragment, bundle, h_2.H0());
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here, before the listener is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        showAllButton.setOnClickListener(null);
        showAllButton = null;

        super.unbind();
    }
}
