/*
 * Dagger 1 binding that creates and fills a StationsByCountryFragment. attach must run before the
 * other methods, because it resolves the StationsByCountryProvider binding and the members
 * injector of StationsByTagFragment. getDependencies reports those two bindings to the graph, and
 * injectMembers uses them. get builds the fragment with its no-argument constructor and passes it
 * to injectMembers, which sets mProvider and then lets the superclass binding inject the inherited
 * fields.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.StationsByCountryProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link StationsByCountryFragment} annotated with @Inject.
 */
public final class StationsByCountryFragment$$InjectAdapter extends Binding<StationsByCountryFragment> implements Provider<StationsByCountryFragment>, MembersInjector<StationsByCountryFragment> {
  private Binding<StationsByCountryProvider> mProvider;
  private Binding<StationsByTagFragment> supertype;

  public StationsByCountryFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call returns a new
    // fragment. Both keys must match the fragment's fully qualified class name.
    super("de.calteto.android.fragment.StationsByCountryFragment", "members/de.calteto.android.fragment.StationsByCountryFragment", false, StationsByCountryFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mProvider = (Binding<StationsByCountryProvider>) linker.requestBinding("de.calteto.android.content.StationsByCountryProvider", StationsByCountryFragment.class, getClass().getClassLoader());
    // The "members/" key requests only field injection for the superclass, not a way to construct
    // it.
    supertype = (Binding<StationsByTagFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationsByTagFragment", StationsByCountryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set, because the constructor takes no injected arguments
    // and getBindings stays empty.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByCountryFragment get() {
    StationsByCountryFragment result = new StationsByCountryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByCountryFragment object) {
    // The field is set directly, which works only because mProvider is package-visible and this
    // adapter shares the fragment's package.
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
