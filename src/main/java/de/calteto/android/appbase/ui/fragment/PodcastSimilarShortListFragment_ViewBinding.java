/*
 * Wires the show-all view of the similar-podcasts short list. A click is logged and tracked, then
 * navigates to the similar-podcasts full list. The bundle carries the screen name and title, plus
 * the same playable identifier and title keys that PodcastSimilarShortListFragment.parseArguments
 * reads.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.R;

import i.b.a.l_2;

import j.b.b;

import k.f.d.q.h_2;

import app.common.core.tracking.Analytics;

public class PodcastSimilarShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
  public PodcastSimilarShortListFragment target;

  public View viewShowAll;

  public PodcastSimilarShortListFragment_ViewBinding(final PodcastSimilarShortListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = j.b.c.b(source, R.id.showAll, "method 'openAll'");
    viewShowAll = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        v.a.a.a(PodcastSimilarShortListFragment.TAG).a("openAll() called");
        // Navigation needs the fragment's view, so late clicks are ignored.
        if (target.getView() != null) {
          Analytics.trackEvent(target.getContext(), "full_list", target.getClass().getSimpleName());
          Bundle bundle = h_2.I0(target.screenName, target.title);
          // These are the keys the short list itself reads in parseArguments, so the same playable
          // and its title are handed on.
          bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", target.playableIdentifier);
          bundle.putString("BUNDLE_KEY_PLAYABLE_TITLE", target.playableTitle);
          l_2.i_2.Y0(target.getView()).f(R.id.podcastSimilarFullListFragment, bundle, h_2.H0());
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewShowAll.setOnClickListener(null);
    viewShowAll = null;

    super.unbind();
  }
}
