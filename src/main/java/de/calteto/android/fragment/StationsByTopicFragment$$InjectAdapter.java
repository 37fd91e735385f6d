/*
 * Dagger 1 binding that constructs and injects StationsByTopicFragment. attach must be called
 * first, since it fetches the StationsByTopicProvider binding and the StationsByTagFragment
 * members injector. getDependencies hands both bindings to the graph. get calls the no-argument
 * constructor and passes the result to injectMembers, which sets mProvider and then defers to the
 * superclass binding for inherited fields.
 */
package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.StationsByTopicProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link StationsByTopicFragment} annotated with @Inject.
 */
public final class StationsByTopicFragment$$InjectAdapter extends Binding<StationsByTopicFragment> implements Provider<StationsByTopicFragment>, MembersInjector<StationsByTopicFragment> {
  private Binding<StationsByTopicProvider> mProvider;
  private Binding<StationsByTagFragment> supertype;

  public StationsByTopicFragment$$InjectAdapter() {
    // Passing false for singleton means every get creates a new fragment.
    super("de.calteto.android.fragment.StationsByTopicFragment", "members/de.calteto.android.fragment.StationsByTopicFragment", false, StationsByTopicFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mProvider = (Binding<StationsByTopicProvider>) linker.requestBinding("de.calteto.android.content.StationsByTopicProvider", StationsByTopicFragment.class, getClass().getClassLoader());
    // The "members/" key limits the superclass binding to field injection.
    supertype = (Binding<StationsByTagFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationsByTagFragment", StationsByTopicFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor needs no injected arguments, so only members bindings are added.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StationsByTopicFragment get() {
    StationsByTopicFragment result = new StationsByTopicFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StationsByTopicFragment object) {
    // Assigns the package-visible field directly, then injects the superclass fields.
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
