package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.StationsByCityProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<StationsByCityFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor
 * <li>Injecting annotated fields
 * <li>Injecting methods annotated with {@code Inject}
 * <li>Providing this factory as a binding
 * </ul>
 *
 */
public final class StationsByCityFragment$$InjectAdapter extends Binding<StationsByCityFragment> implements Provider<StationsByCityFragment>, MembersInjector<StationsByCityFragment> {
  private Binding<StationsByCityProvider> mProvider;
  private Binding<StationsByTagFragment> supertype;

  public StationsByCityFragment$$InjectAdapter() {
    // Unlike the abstract StationListFragment binding, this one has a provide key because the
    // class is concrete, and get() can build instances.
    super("de.calteto.android.fragment.StationsByCityFragment", "members/de.calteto.android.fragment.StationsByCityFragment", NOT_SINGLETON, StationsByCityFragment.class);
  }

  /**
   * Links the injections for this binding together after they are linked.  If this class
   * has injections, they happen in this method.
   */
  @Override
  public final void attach(Linker linker) {
    // Keys must match the @Inject field type names exactly, or linking fails.
    mProvider = (Binding<StationsByCityProvider>) linker.requestBinding("de.calteto.android.content.StationsByCityProvider", StationsByCityFragment.class, getClass().getClassLoader());
    // Links StationsByTagFragment's members so the whole superclass chain gets injected.
    supertype = (Binding<StationsByTagFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationsByTagFragment", StationsByCityFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings} and
   * {@code injectMembersBindings}.  Most bindings provide their
   * dependencies here.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this binding's type.
   */
  @Override
  public final StationsByCityFragment get() {
    // Builds through the no-argument constructor and then fills fields. Framework-created
    // instances need injectMembers called separately.
    StationsByCityFragment result = new StationsByCityFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with {@code @Inject} on {@code
   * object}.
   */
  @Override
  public final void injectMembers(StationsByCityFragment object) {
    // This class's provider is set first, then the superclass fields via supertype.
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }
}
