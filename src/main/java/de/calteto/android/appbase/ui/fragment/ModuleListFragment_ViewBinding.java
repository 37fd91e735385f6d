/*
 * Binds mModulesContainer from the inflated view through findRequiredView and clears it again in
 * unbind. Unlike the other bindings, it has no parent binding and implements Unbinder directly.
 */
package de.calteto.android.appbase.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.Utils;

public class ModuleListFragment_ViewBinding implements Unbinder {
  public ModuleListFragment target;

  public ModuleListFragment_ViewBinding(ModuleListFragment target, View source) {
    this.target = target;

    int id = R.id.modules_container;
    target.mModulesContainer = Utils.a(Utils.findRequiredView(source, id, "field 'mModulesContainer'"), id, "field 'mModulesContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ModuleListFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mModulesContainer = null;
  }
}
