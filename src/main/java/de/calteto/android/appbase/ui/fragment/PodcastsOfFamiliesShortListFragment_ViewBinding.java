/*
 * Wires the show-all view of the families podcast short list. A click is logged and tracked as a
 * full_list event, then navigates to the station podcast screen. The bundle holds the screen name
 * and title, plus the playable identifier and family names under the keys that
 * PodcastsOfFamiliesShortListFragment.parseArguments reads.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import j.b.b;

import k.f.d.q.h_2;

import app.common.core.tracking.Analytics;

public class PodcastsOfFamiliesShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
  public PodcastsOfFamiliesShortListFragment target;

  public View viewShowAll;

  public PodcastsOfFamiliesShortListFragment_ViewBinding(
      final PodcastsOfFamiliesShortListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = j.b.c.b(source, R.id.showAll, "method 'openAll'");
    viewShowAll = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        v.a.a.a(PodcastsOfFamiliesShortListFragment.TAG).a("openAll() called");
        // Navigation is looked up from the fragment's view, so a click with no view does nothing.
        if (target.getView() != null) {
          Analytics.trackEvent(target.getContext(), "full_list", target.getClass().getSimpleName());
          Bundle bundle = h_2.I0(target.screenName, target.title);
          bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", target.playableIdentifier);
          // The family set is turned back into a String array; because it came from a HashSet, the
          // names keep no set order.
          bundle.putStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES", target.families.toArray(new String[0]));
          l_2.i_2.Y0(target.getView()).f(R.id.podcastOfStationFragment, bundle, h_2.H0());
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
