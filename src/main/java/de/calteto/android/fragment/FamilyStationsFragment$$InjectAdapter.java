/*
 * Supplies FamilyStationsFragment to Dagger. attach first fetches the FamilyStationsProvider
 * binding and the StationListFragment members binding. get then makes a new fragment with the
 * no-argument constructor, and injectMembers assigns mProvider and passes the object on so the
 * StationListFragment binding injects the inherited fields.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.FamilyStationsProvider;

import java.util.Set;

import javax.inject.Provider;

public final class FamilyStationsFragment$$InjectAdapter extends Binding<FamilyStationsFragment> implements MembersInjector<FamilyStationsFragment>, Provider<FamilyStationsFragment> {
  private Binding<FamilyStationsProvider> mProvider;
  private Binding<StationListFragment> supertype;

  public FamilyStationsFragment$$InjectAdapter() {
    // Not a singleton: each get call yields a separate fragment.
    super("de.calteto.android.fragment.FamilyStationsFragment", "members/de.calteto.android.fragment.FamilyStationsFragment", false, FamilyStationsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mProvider = (Binding<FamilyStationsProvider>) linker.requestBinding("de.calteto.android.content.FamilyStationsProvider", FamilyStationsFragment.class, getClass().getClassLoader());
    supertype = (Binding<StationListFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationListFragment", FamilyStationsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction needs no injected arguments; only the field and
    // superclass dependencies are listed.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FamilyStationsFragment get() {
    FamilyStationsFragment result = new FamilyStationsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FamilyStationsFragment object) {
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
