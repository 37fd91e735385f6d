/*
 * Dagger 1 binding that creates and injects a StationsByGenreFragment. attach must come first,
 * because it looks up the StationsByGenreProvider binding and the StationsByTagFragment members
 * injector. getDependencies exposes both bindings to the graph. get constructs the fragment with
 * no arguments and calls injectMembers, which assigns mProvider and then delegates the inherited
 * fields to the superclass binding.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.StationsByGenreProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link StationsByGenreFragment} annotated with @Inject.
 */
public final class StationsByGenreFragment$$InjectAdapter extends Binding<StationsByGenreFragment> implements Provider<StationsByGenreFragment>, MembersInjector<StationsByGenreFragment> {
  private Binding<StationsByGenreProvider> mProvider;
  private Binding<StationsByTagFragment> supertype;

  public StationsByGenreFragment$$InjectAdapter() {
    // With the singleton flag false, each get produces a separate fragment instance.
    super("de.calteto.android.fragment.StationsByGenreFragment", "members/de.calteto.android.fragment.StationsByGenreFragment", false, StationsByGenreFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mProvider = (Binding<StationsByGenreProvider>) linker.requestBinding("de.calteto.android.content.StationsByGenreProvider", StationsByGenreFragment.class, getClass().getClassLoader());
    // The "members/" prefix asks only for injection of the superclass fields, not for its
    // construction.
    supertype = (Binding<StationsByTagFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationsByTagFragment", StationsByGenreFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed, because construction needs no injected constructor
    // arguments.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByGenreFragment get() {
    StationsByGenreFragment result = new StationsByGenreFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByGenreFragment object) {
    // Direct assignment depends on mProvider being non-private and in this package. The subclass
    // field is set before the superclass members are injected.
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
