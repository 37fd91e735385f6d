package de.calteto.android.viewmodel;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.Prefs;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.content.StationProvider;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<StationPlayerPagerViewModel> implementation which uses constructor injection.
 *
 * @see StationPlayerPagerViewModel#StationPlayerPagerViewModel(de.calteto.android.content.RecentlyListenedProvider,de.calteto.android.content.EditorPickStationsFullObjectProvider,de.calteto.android.content.StationProvider,de.calteto.android.content.BookmarkProvider,de.calteto.android.content.NowPlayingByStationsProvider,de.calteto.android.Prefs)
 * @generated
 */
public final class StationPlayerPagerViewModel$$InjectAdapter extends Binding<StationPlayerPagerViewModel> implements Provider<StationPlayerPagerViewModel> {
  private Binding<RecentlyListenedProvider> recentlyListenedProvider;
  private Binding<EditorPickStationsFullObjectProvider> editorPickStationsProvider;
  private Binding<StationProvider> stationProvider;
  private Binding<BookmarkProvider> bookmarkProvider;
  private Binding<NowPlayingByStationsProvider> nowPlayingByStationsProvider;
  private Binding<Prefs> prefs;

  public StationPlayerPagerViewModel$$InjectAdapter() {
    super("de.calteto.android.viewmodel.StationPlayerPagerViewModel", "members/de.calteto.android.viewmodel.StationPlayerPagerViewModel", true, StationPlayerPagerViewModel.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    recentlyListenedProvider = (Binding<RecentlyListenedProvider>) linker.requestBinding("de.calteto.android.content.RecentlyListenedProvider", StationPlayerPagerViewModel.class, getClass().getClassLoader());
    editorPickStationsProvider = (Binding<EditorPickStationsFullObjectProvider>) linker.requestBinding("de.calteto.android.content.EditorPickStationsFullObjectProvider", StationPlayerPagerViewModel.class, getClass().getClassLoader());
    stationProvider = (Binding<StationProvider>) linker.requestBinding("de.calteto.android.content.StationProvider", StationPlayerPagerViewModel.class, getClass().getClassLoader());
    bookmarkProvider = (Binding<BookmarkProvider>) linker.requestBinding("de.calteto.android.content.BookmarkProvider", StationPlayerPagerViewModel.class, getClass().getClassLoader());
    nowPlayingByStationsProvider = (Binding<NowPlayingByStationsProvider>) linker.requestBinding("de.calteto.android.content.NowPlayingByStationsProvider", StationPlayerPagerViewModel.class, getClass().getClassLoader());
    prefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", StationPlayerPagerViewModel.class, getClass().getClassLoader());
  }

  /**
   * Visits the dependencies of this binding.
   * Used internally to traverse a dependency graph.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(recentlyListenedProvider);
    getBindings.add(editorPickStationsProvider);
    getBindings.add(stationProvider);
    getBindings.add(bookmarkProvider);
    getBindings.add(nowPlayingByStationsProvider);
    getBindings.add(prefs);
  }

  /**
   * Used internally to obtain values from the DI framework at run time.
   */
  @Override
  public final StationPlayerPagerViewModel get() {
    return new StationPlayerPagerViewModel(recentlyListenedProvider.get(), editorPickStationsProvider.get(), stationProvider.get(), bookmarkProvider.get(), nowPlayingByStationsProvider.get(), prefs.get());
  }
}
