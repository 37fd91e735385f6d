/*
 * Wires the show-all view of the local-stations podcast short list. A click is logged and tracked
 * as a full_list event named after the fragment class. It then navigates to the local-station
 * podcast list with a bundle built from the fragment's screen name and title.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import j.b.b;

import k.f.d.q.h_2;

import app.common.core.tracking.Analytics;

public class PodcastLocalStationsShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
  public PodcastLocalStationsShortListFragment target;

  public View viewShowAll;

  public PodcastLocalStationsShortListFragment_ViewBinding(
      final PodcastLocalStationsShortListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = j.b.c.b(source, R.id.showAll, "method 'openAll'");
    viewShowAll = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        v.a.a.a(PodcastLocalStationsShortListFragment.TAG).a("openAll() called");
        // A click that arrives after the fragment's view is gone does nothing, because navigation
        // is looked up from that view.
        if (target.getView() != null) {
          Analytics.trackEvent(target.getContext(), "full_list", target.getClass().getSimpleName());
          Bundle bundle = h_2.I0(target.screenName, target.title);
          l_2.i_2.Y0(target.getView()).f(R.id.podcastOfLocalStationListFragment, bundle, h_2.H0());
        }
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewShowAll.setOnClickListener(null);
    viewShowAll = null;

    super.unbind();
  }
}
