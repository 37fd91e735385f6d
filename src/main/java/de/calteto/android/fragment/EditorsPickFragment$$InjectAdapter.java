/*
 * Lets Dagger build and inject EditorsPickFragment. attach resolves a binding for
 * EditorPickStationsProvider and the members binding of StationListFragment. get constructs the
 * fragment with its no-argument constructor. injectMembers fills mProvider, then hands the same
 * object to the superclass binding. attach must run before get or injectMembers, because both read
 * the bindings it sets.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.EditorPickStationsProvider;

import java.util.Set;

import javax.inject.Provider;

public final class EditorsPickFragment$$InjectAdapter extends Binding<EditorsPickFragment> implements MembersInjector<EditorsPickFragment>, Provider<EditorsPickFragment> {
  private Binding<EditorPickStationsProvider> mProvider;
  private Binding<StationListFragment> supertype;

  public EditorsPickFragment$$InjectAdapter() {
    // Registers under both a provider key and a members key. The false flag marks the binding as
    // not a singleton, so each get returns a new fragment.
    super("de.calteto.android.fragment.EditorsPickFragment", "members/de.calteto.android.fragment.EditorsPickFragment", false, EditorsPickFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mProvider = (Binding<EditorPickStationsProvider>) linker.requestBinding("de.calteto.android.content.EditorPickStationsProvider", EditorsPickFragment.class, getClass().getClassLoader());
    supertype = (Binding<StationListFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationListFragment", EditorsPickFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are reported, because the fragment is built with a
    // no-argument constructor and needs no get-time bindings.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditorsPickFragment get() {
    EditorsPickFragment result = new EditorsPickFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditorsPickFragment object) {
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
