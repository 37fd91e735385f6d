package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.StationsByFacetsProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the {@code @Inject} fields of {@link PodcastsFragment}.
 */
public final class PodcastsFragment$$InjectAdapter extends Binding<PodcastsFragment> implements MembersInjector<PodcastsFragment>, Provider<PodcastsFragment> {
  private Binding<StationsByFacetsProvider> mProvider;
  private Binding<StationListFragment> supertype;

  public PodcastsFragment$$InjectAdapter() {
    // Dagger Binding(provideKey, membersKey, singleton, requiredBy). The keys use the fully
    // qualified class name. With singleton false, each get() builds a new fragment.
    super("de.calteto.android.fragment.PodcastsFragment", "members/de.calteto.android.fragment.PodcastsFragment", false, PodcastsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public final void attach(Linker linker) {
    // Call attach before get or injectMembers. The "members/" key for StationListFragment requests
    // only its field injection.
    mProvider = (Binding<StationsByFacetsProvider>) linker.requestBinding("de.calteto.android.content.StationsByFacetsProvider", PodcastsFragment.class, getClass().getClassLoader());
    supertype = (Binding<StationListFragment>) linker.requestBinding("members/de.calteto.android.fragment.StationListFragment", PodcastsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve Binding objects necessary for injection.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // get() uses the no-argument constructor, so only member bindings are listed.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the class this instance is managing.
   */
  @Override
  public final PodcastsFragment get() {
    PodcastsFragment result = new PodcastsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * delegating to the supertype adapter as necessary.
   */
  @Override
  public final void injectMembers(PodcastsFragment object) {
    // The own field is set first, then the inherited StationListFragment fields.
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
