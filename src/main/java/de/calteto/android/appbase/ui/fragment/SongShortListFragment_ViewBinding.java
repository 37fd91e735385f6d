/*
 * Binds the song short list's RecyclerView and title TextView onto the fragment and installs the
 * show-all click handler. It implements Unbinder directly rather than extending a base binding. A
 * click is logged, tracked as a full_list event, and navigates to the full song list with only the
 * playable identifier in the arguments. unbind clears both fields and the listener.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import j.b.b;

import k.f.d.q.h_2;

import app.common.core.tracking.Analytics;

public class SongShortListFragment_ViewBinding implements Unbinder {
  public SongShortListFragment target;

  public View viewShowAll;

  public SongShortListFragment_ViewBinding(final SongShortListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = j.b.c.a(j.b.c.b(source, R.id.recViewShortList, "field 'mRecyclerView'"), R.id.recViewShortList, "field 'mRecyclerView'", RecyclerView.class);
    target.mListTitle = j.b.c.a(j.b.c.b(source, R.id.shortListTitle, "field 'mListTitle'"), R.id.shortListTitle, "field 'mListTitle'", TextView.class);
    view = j.b.c.b(source, R.id.showAll, "method 'openAll'");
    viewShowAll = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        v.a.a.a(SongShortListFragment.TAG).a("openAll() called");
        // Clicks after the fragment's view is gone are ignored, since navigation is looked up from
        // that view.
        if (target.getView() != null) {
          Analytics.trackEvent(target.getContext(), "full_list", target.getClass().getSimpleName());
          // Unlike the podcast lists, the arguments are a new empty Bundle holding just the
          // playable identifier; no screen name, title or limit is passed on.
          Bundle args = new Bundle();
          args.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", target.playableIdentifier);
          l_2.i_2.Y0(target.getView()).f(R.id.songFullListFragment, args, h_2.H0());
        }
      }
    });
  }

  @Override
  public void unbind() {
    SongShortListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because target is already null.
    this.target = null;

    target.mRecyclerView = null;
    target.mListTitle = null;

    // With no base binding, unbind ends after clearing this listener, and there is no super call.
    viewShowAll.setOnClickListener(null);
    viewShowAll = null;
  }
}
