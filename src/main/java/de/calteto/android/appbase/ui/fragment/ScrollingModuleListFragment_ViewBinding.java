/*
 * Binds mModulesScrollView of a ScrollingModuleListFragment, cast to NestedScrollView, on top of
 * the base module-list bindings. unbind clears it again before the base class releases its own
 * bindings.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import de.calteto.android.appbase.R;

public class ScrollingModuleListFragment_ViewBinding extends ModuleListFragment_ViewBinding {
  public ScrollingModuleListFragment target;

  public ScrollingModuleListFragment_ViewBinding(ScrollingModuleListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mModulesScrollView = j.b.c.a(j.b.c.b(source, R.id.modules_scrollview, "field 'mModulesScrollView'"), R.id.modules_scrollview, "field 'mModulesScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ScrollingModuleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local first, so its view field can still be cleared after
    // this.target is nulled.
    this.target = null;

    target.mModulesScrollView = null;

    super.unbind();
  }
}
