/*
 * Makes the showAll view of a family short list open the full family station list, passing the
 * list type, the title and the fragment's playable identifier. Unbind detaches the click listener
 * and drops the reference, then lets the superclass clear its own bindings.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import j.b.b;
import j.b.c;

import k.f.d.q.h_2;

public class StationFamilyShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
    public StationFamilyShortListFragment target;

    public View showAllButton;

    public StationFamilyShortListFragment_ViewBinding(StationFamilyShortListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = c.b(source, R.id.showAll, "method 'openAll'");
        showAllButton = view;
        // The listener reads the constructor parameter target, not the field, so it still reaches
        // the fragment after unbind nulls the field; unbind removes the listener for that reason.
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                StationFamilyShortListFragment fragment = target;
                v.a.a.a(StationFamilyShortListFragment.TAG).a("openAll() called");
                // When the fragment's view is already gone nothing happens, because the call below
                // is made on that view.
                if (fragment.getView() != null) {
                    Bundle bundle = h_2.I0(fragment.listType, fragment.listTitle);
                    // Added to the same bundle as the type and title; it may be null if
                    // restoreState never received a bundle.
                    bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", fragment.playableIdentifier);
                    l_2.i_2.Y0(fragment.getView()).f(R.id.familyStationFragment, bundle, h_2.H0());
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw instead of clearing the listener a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        showAllButton.setOnClickListener(null);
        showAllButton = null;

        super.unbind();
    }
}
