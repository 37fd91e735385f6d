/*
 * Produces DetailsViewModel objects for Dagger. The four Provider references are stored unchanged
 * and are used only inside get(), which hands the Android Context, the currently-playing-songs
 * source, the station source and the default station list to the view model constructor.
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import de.calteto.android.content.CurrentlyPlayingSongsProvider;
import de.calteto.android.content.DefaultStationListProvider;
import de.calteto.player.content.StationProvider;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProvider;

  private final Provider<StationProvider> stationProvider;

  private final Provider<DefaultStationListProvider> defaultStationProvider;

  /**
   * Stores the providers exactly as given and checks none of them; a null provider fails only
   * later, when get() dereferences it.
   */
  public DetailsViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProvider,
      Provider<StationProvider> stationProvider,
      Provider<DefaultStationListProvider> defaultStationProvider) {
    this.contextProvider = contextProvider;
    this.currentlyPlayingSongsProvider = currentlyPlayingSongsProvider;
    this.stationProvider = stationProvider;
    this.defaultStationProvider = defaultStationProvider;
  }

  /**
   * Each call builds a separate DetailsViewModel and caches nothing, so any sharing of
   * dependencies between instances comes from how the providers themselves are scoped.
   */
  @Override
  public DetailsViewModel get() {
    return new DetailsViewModel(contextProvider.get(), currentlyPlayingSongsProvider.get(), stationProvider.get(), defaultStationProvider.get());
  }

  /**
   * Same as calling the constructor; the result is typed as Factory<DetailsViewModel>.
   */
  public static Factory<DetailsViewModel> create(
      Provider<Context> contextProvider,
      Provider<CurrentlyPlayingSongsProvider> currentlyPlayingSongsProvider,
      Provider<StationProvider> stationProvider,
      Provider<DefaultStationListProvider> defaultStationProvider) {
    return new DetailsViewModel_Factory(contextProvider, currentlyPlayingSongsProvider, stationProvider, defaultStationProvider);
  }
}
