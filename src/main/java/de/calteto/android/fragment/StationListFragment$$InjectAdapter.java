package de.calteto.android.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.NowPlayingByStationsProvider;

import java.util.Set;

/**
 * A {@code Binding<StationListFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor
 * <li>Injecting annotated fields
 * <li>Injecting methods annotated with {@code Inject}
 * <li>Providing this factory as a binding
 * </ul>
 *
 */
public final class StationListFragment$$InjectAdapter extends Binding<StationListFragment> implements MembersInjector<StationListFragment> {
  private Binding<NowPlayingByStationsProvider> mNowPlayingProvider;
  private Binding<Bus> mBus;
  private Binding<PaginatedListFragment> supertype;

  public StationListFragment$$InjectAdapter() {
    // The provide key is null and there is no get(), so this binding only injects members.
    // StationListFragment is abstract and cannot be constructed here.
    super(null, "members/de.calteto.android.fragment.StationListFragment", NOT_SINGLETON, StationListFragment.class);
  }

  /**
   * Links the injections for this binding together after they are linked.  If this class
   * has injections, they happen in this method.
   */
  @Override
  public final void attach(Linker linker) {
    // Keys are fully qualified type names and must match the @Inject field types. Renaming or
    // moving a type breaks lookup at link time.
    mNowPlayingProvider = (Binding<NowPlayingByStationsProvider>) linker.requestBinding("de.calteto.android.content.NowPlayingByStationsProvider", StationListFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StationListFragment.class, getClass().getClassLoader());
    // The superclass members binding is linked so that PaginatedListFragment's own injected fields
    // are filled as well.
    supertype = (Binding<PaginatedListFragment>) linker.requestBinding("members/de.calteto.android.fragment.PaginatedListFragment", StationListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings} and
   * {@code injectMembersBindings}.  Most bindings provide their
   * dependencies here.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNowPlayingProvider);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields annotated with {@code @Inject} on {@code
   * object}.
   */
  @Override
  public final void injectMembers(StationListFragment object) {
    // This class's fields are set first, then the superclass fields via supertype.
    object.mNowPlayingProvider = mNowPlayingProvider.get();
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }
}
