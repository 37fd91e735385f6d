/*
 * Binds HomeFragment's annotated fields to views in an inflated layout and wires four "show all"
 * buttons to the fragment's list-opening methods. bind looks up each id through the Finder, casts
 * the view and assigns it to the target. It then returns an InnerUnbinder that remembers the four
 * clickable views. Calling unbind on that object reverses the work: it removes the click listeners
 * and nulls every bound field, and a second call throws.
 */
package de.calteto.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;
import de.calteto.android.ui.NoContentView;
import de.calteto.android.view.PartnerIntegrationView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so binding fails if the layout lacks any of these ids. The
   * quoted field description names the field in that error, and castView gets the same description
   * for a view of the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRecViewRecentPlayed = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recViewRecentHeard, "field 'mRecViewRecentPlayed'"), R.id.recViewRecentHeard, "field 'mRecViewRecentPlayed'");
    target.mRecViewRecommanded = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recViewRecommanded, "field 'mRecViewRecommanded'"), R.id.recViewRecommanded, "field 'mRecViewRecommanded'");
    target.mRecViewHighlights = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recViewHighlights, "field 'mRecViewHighlights'"), R.id.recViewHighlights, "field 'mRecViewHighlights'");
    target.mRecViewRecentLocal = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recViewLocal, "field 'mRecViewRecentLocal'"), R.id.recViewLocal, "field 'mRecViewRecentLocal'");
    // Reused for the four buttons, because each raw view is needed both for its click listener and
    // for the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.showAllLocal, "field 'mBshowAllLocal' and method 'openFullListLocalStations'");
    target.mBshowAllLocal = (Button) finder.castView(view, R.id.showAllLocal, "field 'mBshowAllLocal'");
    // Kept on the unbinder because unbind nulls the target's button field but still has to remove
    // the listener from this view.
    unbinder.showAllLocalView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFullListLocalStations();
      }
    });
    target.tvTitleHighlights = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTitleHighlights, "field 'tvTitleHighlights'"), R.id.tvTitleHighlights, "field 'tvTitleHighlights'");
    target.mTvEmptyListRecommanded = (TextView) finder.castView(finder.findRequiredView(source, R.id.emptySectionRecommanded, "field 'mTvEmptyListRecommanded'"), R.id.emptySectionRecommanded, "field 'mTvEmptyListRecommanded'");
    view = finder.findRequiredView(source, R.id.showAllRecents, "field 'mBshowAllRecents' and method 'openFullListRecentPlayedStations'");
    target.mBshowAllRecents = (Button) finder.castView(view, R.id.showAllRecents, "field 'mBshowAllRecents'");
    unbinder.showAllRecentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFullListRecentPlayedStations();
      }
    });
    view = finder.findRequiredView(source, R.id.showAllRecommanded, "field 'mBshowAllRecommanded' and method 'openFullListRecommandedStations'");
    target.mBshowAllRecommanded = (Button) finder.castView(view, R.id.showAllRecommanded, "field 'mBshowAllRecommanded'");
    unbinder.showAllRecommandedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFullListRecommandedStations();
      }
    });
    view = finder.findRequiredView(source, R.id.showAllHighlights, "field 'mBshowAllHighlights' and method 'openFullListHighlightsStations'");
    target.mBshowAllHighlights = (Button) finder.castView(view, R.id.showAllHighlights, "field 'mBshowAllHighlights'");
    unbinder.showAllHighlightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFullListHighlightsStations();
      }
    });
    target.noContentView = (NoContentView) finder.castView(finder.findRequiredView(source, R.id.noContentView, "field 'noContentView'"), R.id.noContentView, "field 'noContentView'");
    target.containerHighlights = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.containerHighlights, "field 'containerHighlights'"), R.id.containerHighlights, "field 'containerHighlights'");
    target.mPartnerIntegrationView = (PartnerIntegrationView) finder.castView(finder.findRequiredView(source, R.id.partnerIntegrationView, "field 'mPartnerIntegrationView'"), R.id.partnerIntegrationView, "field 'mPartnerIntegrationView'");
    return unbinder;
  }

  /**
   * A separate hook, so a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs; bind fills the four view fields, so they are only set
   * after bind has run.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View showAllRecentsView;

    View showAllLocalView;

    View showAllRecommandedView;

    View showAllHighlightsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes any later call throw instead of clearing an
     * already cleared fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed before its field is dropped, so the views no longer hold
     * listeners that capture the fragment.
     */
    protected void unbind(T target) {
      target.mRecViewRecentPlayed = null;
      target.mRecViewRecommanded = null;
      target.mRecViewHighlights = null;
      target.mRecViewRecentLocal = null;
      showAllLocalView.setOnClickListener(null);
      target.mBshowAllLocal = null;
      target.tvTitleHighlights = null;
      target.mTvEmptyListRecommanded = null;
      showAllRecentsView.setOnClickListener(null);
      target.mBshowAllRecents = null;
      showAllRecommandedView.setOnClickListener(null);
      target.mBshowAllRecommanded = null;
      showAllHighlightsView.setOnClickListener(null);
      target.mBshowAllHighlights = null;
      target.noContentView = null;
      target.containerHighlights = null;
      target.mPartnerIntegrationView = null;
    }
  }
}
