package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.StationProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that injects the {@code @Inject} fields of {@link PodcastEpisodeListFragment}.
 */
public final class PodcastEpisodeListFragment$$InjectAdapter extends Binding<PodcastEpisodeListFragment> implements MembersInjector<PodcastEpisodeListFragment>, Provider<PodcastEpisodeListFragment> {
  private Binding<Bus> mBus;
  private Binding<StationProvider> mProvider;
  private Binding<PaginatedListFragment> supertype;

  public PodcastEpisodeListFragment$$InjectAdapter() {
    // Dagger Binding(provideKey, membersKey, singleton, requiredBy). The keys are the fully
    // qualified class name. With singleton false, every get() returns a new fragment.
    super("de.calteto.android.fragment.PodcastEpisodeListFragment", "members/de.calteto.android.fragment.PodcastEpisodeListFragment", false, PodcastEpisodeListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public final void attach(Linker linker) {
    // attach must run before get or injectMembers, or the binding fields stay null. The keys must
    // match bindings the object graph provides.
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PodcastEpisodeListFragment.class, getClass().getClassLoader());
    mProvider = (Binding<StationProvider>) linker.requestBinding("de.calteto.android.content.StationProvider", PodcastEpisodeListFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of PaginatedListFragment, not for a way to
    // construct it.
    supertype = (Binding<PaginatedListFragment>) linker.requestBinding("members/de.calteto.android.fragment.PaginatedListFragment", PodcastEpisodeListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve Binding objects necessary for injection.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // There are only member bindings. get() uses the no-argument constructor, so getBindings stays
    // empty.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of the class this instance is managing.
   */
  @Override
  public final PodcastEpisodeListFragment get() {
    PodcastEpisodeListFragment result = new PodcastEpisodeListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * delegating to the supertype adapter as necessary.
   */
  @Override
  public final void injectMembers(PodcastEpisodeListFragment object) {
    // This class's own fields come first, then the supertype adapter fills the inherited ones.
    object.mBus = mBus.get();
    object.mProvider = mProvider.get();
    supertype.injectMembers(object);
  }

}
