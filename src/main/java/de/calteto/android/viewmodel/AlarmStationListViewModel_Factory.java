/*
 * Supplies AlarmStationListViewModel instances through the Dagger Factory interface. It keeps one
 * javax.inject Provider for each constructor dependency, and each get() asks those providers for
 * the bookmark, recently-listened and editor-pick station sources and passes them to a new view
 * model.
 */
package de.calteto.android.viewmodel;

import dagger.internal.Factory;

import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.RecentlyListenedProvider;

import javax.inject.Provider;

public final class AlarmStationListViewModel_Factory implements Factory<AlarmStationListViewModel> {
  private final Provider<BookmarkProvider> bookmarkProvider;

  private final Provider<RecentlyListenedProvider> recentlyListenedProvider;

  private final Provider<EditorPickStationsProvider> editorPickStationsProvider;

  public AlarmStationListViewModel_Factory(
      Provider<BookmarkProvider> bookmarkProvider,
      Provider<RecentlyListenedProvider> recentlyListenedProvider,
      Provider<EditorPickStationsProvider> editorPickStationsProvider) {
    this.bookmarkProvider = bookmarkProvider;
    this.recentlyListenedProvider = recentlyListenedProvider;
    this.editorPickStationsProvider = editorPickStationsProvider;
  }

  /**
   * Creates a new view model on every call and reads each provider at that moment, in the view
   * model constructor's parameter order, so this argument list must follow any change to that
   * constructor.
   */
  @Override
  public AlarmStationListViewModel get() {
    return new AlarmStationListViewModel(bookmarkProvider.get(), recentlyListenedProvider.get(), editorPickStationsProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface type.
   */
  public static Factory<AlarmStationListViewModel> create(
      Provider<BookmarkProvider> bookmarkProvider,
      Provider<RecentlyListenedProvider> recentlyListenedProvider,
      Provider<EditorPickStationsProvider> editorPickStationsProvider) {
    return new AlarmStationListViewModel_Factory(bookmarkProvider, recentlyListenedProvider, editorPickStationsProvider);
  }
}
