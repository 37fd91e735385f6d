/*
 * Binds two click targets of the favorites short list on top of the base short-list bindings. A
 * click on the header view opens the full list at position 0, and a click on the footer view logs
 * the click. Both views are kept in fields so that unbind can detach their listeners.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import de.calteto.android.appbase.R;

import j.b.b;

public class PodcastFavoritesShortListFragment_ViewBinding extends PlayableShortListFragment_ViewBinding {
  public PodcastFavoritesShortListFragment target;

  public View viewShowAll;

  public View viewShowAllFooter;

  public PodcastFavoritesShortListFragment_ViewBinding(final PodcastFavoritesShortListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = j.b.c.b(source, R.id.showAll, "method 'showAllClicked'");
    viewShowAll = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        v.a.a.a(PodcastFavoritesShortListFragment.TAG).a("openAll() called");
        // The header always passes 0 to openFullList, whatever item is visible.
        target.openFullList(0);
      }
    });
    view = j.b.c.b(source, R.id.showAllFooter, "method 'showAllFooterClicked'");
    viewShowAllFooter = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        v.a.a.a(PodcastFavoritesShortListFragment.TAG).a("footerClick() called");
        // always ends in a NullPointerException
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    // Each binding can be unbound only once; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewShowAll.setOnClickListener(null);
    viewShowAll = null;
    viewShowAllFooter.setOnClickListener(null);
    viewShowAllFooter = null;

    // The subclass listeners are cleared first, and then the base class releases its own bindings.
    super.unbind();
  }
}
