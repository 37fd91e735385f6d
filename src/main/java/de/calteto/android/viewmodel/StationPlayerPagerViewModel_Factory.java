/*
 * Creates StationPlayerPagerViewModel instances for Dagger injection from six providers: the
 * recently listened, editor-pick full-object, station, bookmark and now-playing sources plus the
 * Prefs object. The constructor only stores them. get() resolves all six at call time and passes
 * them in order to a new view model.
 */
package de.calteto.android.viewmodel;

import dagger.internal.Factory;

import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.EditorPickStationsFullObjectProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.player.Prefs;
import de.calteto.player.content.StationProvider;

import javax.inject.Provider;

public final class StationPlayerPagerViewModel_Factory implements Factory<StationPlayerPagerViewModel> {
  private final Provider<RecentlyListenedProvider> recentlyListenedProvider;

  /**
   * The field name says editorPickStationsProvider but the type is
   * EditorPickStationsFullObjectProvider; it fills the view model's second argument.
   */
  private final Provider<EditorPickStationsFullObjectProvider> editorPickStationsProvider;

  private final Provider<StationProvider> stationProvider;

  private final Provider<BookmarkProvider> bookmarkProvider;

  private final Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider;

  /**
   * Of the factories in this package, only this one passes a Prefs to its view model constructor.
   */
  private final Provider<Prefs> prefsProvider;

  public StationPlayerPagerViewModel_Factory(
      Provider<RecentlyListenedProvider> recentlyListenedProvider,
      Provider<EditorPickStationsFullObjectProvider> editorPickStationsProvider,
      Provider<StationProvider> stationProvider,
      Provider<BookmarkProvider> bookmarkProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider,
      Provider<Prefs> prefsProvider) {
    this.recentlyListenedProvider = recentlyListenedProvider;
    this.editorPickStationsProvider = editorPickStationsProvider;
    this.stationProvider = stationProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.nowPlayingByStationsProvider = nowPlayingByStationsProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Each call yields a new StationPlayerPagerViewModel. Whether the six dependencies are shared
   * across calls depends on how the providers are scoped.
   */
  @Override
  public StationPlayerPagerViewModel get() {
    return new StationPlayerPagerViewModel(recentlyListenedProvider.get(), editorPickStationsProvider.get(), stationProvider.get(), bookmarkProvider.get(), nowPlayingByStationsProvider.get(), prefsProvider.get());
  }

  /**
   * Static counterpart of the constructor, returning the Factory interface.
   */
  public static Factory<StationPlayerPagerViewModel> create(
      Provider<RecentlyListenedProvider> recentlyListenedProvider,
      Provider<EditorPickStationsFullObjectProvider> editorPickStationsProvider,
      Provider<StationProvider> stationProvider,
      Provider<BookmarkProvider> bookmarkProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider,
      Provider<Prefs> prefsProvider) {
    return new StationPlayerPagerViewModel_Factory(recentlyListenedProvider, editorPickStationsProvider, stationProvider, bookmarkProvider, nowPlayingByStationsProvider, prefsProvider);
  }
}
