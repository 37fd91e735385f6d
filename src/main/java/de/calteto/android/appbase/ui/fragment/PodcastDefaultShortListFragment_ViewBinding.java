/*
 * Extends the base binding with the show-all button of the podcast list. A debounced click tracks
 * a full_list navigation and navigates to the podcast playable list destination with a bundle
 * built from the list name and title. Unbinding removes the click listener before the base binding
 * clears the shared view fields.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.calteto.android.appbase.R;
import de.calteto.android.tracking.Analytics;

import i.b.a.l_2;

import k.f.d.q.h_2;

import timber.log.Timber;

public class PodcastDefaultShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding
{
  public PodcastDefaultShortListFragment target;

  public View showAllView;

  public PodcastDefaultShortListFragment_ViewBinding(
      final PodcastDefaultShortListFragment target, View source)
  {
    super(target, source);

    // Kept apart from the base class's target so this unbind can check and clear it before the
    // base performs its own check.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.showAll, "method 'openAll'");
    showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        Timber.tag(PodcastDefaultShortListFragment.TAG).a("openAll() called");
        // Clicks that arrive after the view is gone do nothing.
        if (target.getView() != null)
        {
          Analytics.trackNavigation(target.getContext(), "full_list", target.getClass().getSimpleName());
          Bundle bundle = h_2.I0(target.listSystemName, target.title);
          l_2.i_2.Y0(target.getView()).f(R.id.podcastPlayableListFragment, bundle, h_2.H0());
        }
      }
    });
  }

  @Override
  public void unbind()
  {
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before super.unbind, which checks and clears the base target separately.
    target = null;

    showAllView.setOnClickListener(null);
    showAllView = null;

    super.unbind();
  }
}
