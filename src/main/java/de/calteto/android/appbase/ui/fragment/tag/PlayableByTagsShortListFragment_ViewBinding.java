/*
 * Extends the parent short-list binding with a handler for the "show all" view of a tag's playable
 * list. A click records a "full_list" action for analytics and builds arguments from the
 * fragment's tag. It then passes them, with the R.id.playablesByTagFragment destination, to the
 * NavController for the fragment's view. unbind removes the listener and then delegates to the
 * parent.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.PlayableShortListFragment_ViewBinding;

import i.b.a.l_2;

import j.b.b;
import j.b.c;

import k.f.d.q.h_2;

import m.b.a.l.Analytics;

import v.a.Timber;

public class PlayableByTagsShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
    public PlayableByTagsShortListFragment target;

    public View showAllView;

    public PlayableByTagsShortListFragment_ViewBinding(final PlayableByTagsShortListFragment target,
            View source) {
        super(target, source);

        this.target = target;

        View view;
        view = c.b(source, R.id.showAll, "method 'openAll'");
        showAllView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                Timber.tag(PlayableByTagsShortListFragment.TAG).a("openAll() called");
                // Clicks after the view is destroyed are ignored, so neither tracking nor
                // navigation happens then.
                if (target.getView() != null) {
                    Analytics.trackAction(target.getContext(), "full_list", target.getClass().getSimpleName());
                    Bundle bundle = h_2.U0(target.tag);
                    l_2.i_2.Y0(target.getView()).f(R.id.playablesByTagFragment, bundle, h_2.H0());
                }
            }
        });
    }

    @Override
    public void unbind() {
        PlayableByTagsShortListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first makes a second unbind throw at the check above.
        this.target = null;

        showAllView.setOnClickListener(null);
        showAllView = null;

        super.unbind();
    }
}
