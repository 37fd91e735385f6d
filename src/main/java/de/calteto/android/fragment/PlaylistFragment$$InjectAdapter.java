package de.calteto.android.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.CurrentlyPlayingSongsProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for PlaylistFragment. It assigns mProvider directly, so that field must stay
 * non-private, then delegates to the SongListFragment members binding.
 */
public final class PlaylistFragment$$InjectAdapter extends Binding<PlaylistFragment> implements MembersInjector<PlaylistFragment>, Provider<PlaylistFragment> {
  private Binding<CurrentlyPlayingSongsProvider> mProvider;
  private Binding<SongListFragment> supertype;

  public PlaylistFragment$$InjectAdapter() {
    // NOT_SINGLETON: each get() builds a new fragment through the no-arg constructor.
    super("de.calteto.android.fragment.PlaylistFragment", "members/de.calteto.android.fragment.PlaylistFragment", NOT_SINGLETON, PlaylistFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mProvider = (Binding<CurrentlyPlayingSongsProvider>) linker.requestBinding("de.calteto.android.content.CurrentlyPlayingSongsProvider", PlaylistFragment.class, getClass().getClassLoader());
    supertype = (Binding<SongListFragment>) linker.requestBinding("members/de.calteto.android.fragment.SongListFragment", PlaylistFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies, because the constructor takes no arguments.
    injectMembersBindings.add(mProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the binding for {@code PlaylistFragment}.
   */
  @Override
  public PlaylistFragment get() {
    PlaylistFragment result = new PlaylistFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively injecting all of its superclasses and interfaces.
   */
  @Override
  public void injectMembers(PlaylistFragment object) {
    object.mProvider = mProvider.get();
    // Superclass fields are injected after mProvider.
    supertype.injectMembers(object);
  }

}
