/*
 * Creates DiscoverViewModel instances on demand for Dagger injection. The constructor only stores
 * six Provider references, so no dependency is resolved until get() runs. At that point the
 * context and the top, local, editor-pick, now-playing and translated tag short-list sources are
 * fetched in that order and handed to a new view model.
 */
package de.calteto.android.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.TopStationsProvider;
import de.calteto.android.content.TranslatedTagShortListProvider;

import javax.inject.Provider;

public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TopStationsProvider> topStationsProvider;

  private final Provider<LocalStationsProvider> localStationsProvider;

  private final Provider<EditorPickStationsProvider> editorPickStationsProvider;

  private final Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider;

  private final Provider<TranslatedTagShortListProvider> translatedTagShortListProvider;

  /**
   * Providers are kept without checks; a null one surfaces as a NullPointerException only when
   * get() calls it.
   */
  public DiscoverViewModel_Factory(
      Provider<Context> contextProvider, Provider<TopStationsProvider> topStationsProvider,
      Provider<LocalStationsProvider> localStationsProvider,
      Provider<EditorPickStationsProvider> editorPickStationsProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider,
      Provider<TranslatedTagShortListProvider> translatedTagShortListProvider) {
    this.contextProvider = contextProvider;
    this.topStationsProvider = topStationsProvider;
    this.localStationsProvider = localStationsProvider;
    this.editorPickStationsProvider = editorPickStationsProvider;
    this.nowPlayingByStationsProvider = nowPlayingByStationsProvider;
    this.translatedTagShortListProvider = translatedTagShortListProvider;
  }

  /**
   * Returns a new DiscoverViewModel per call. Each provider is asked once, in the order the view
   * model constructor takes its six parameters, so the two lists must change together.
   */
  @Override
  public DiscoverViewModel get() {
    return new DiscoverViewModel(contextProvider.get(), topStationsProvider.get(), localStationsProvider.get(), editorPickStationsProvider.get(), nowPlayingByStationsProvider.get(), translatedTagShortListProvider.get());
  }

  /**
   * Static entry point that wraps the six providers in a new factory typed as
   * Factory<DiscoverViewModel>.
   */
  public static Factory<DiscoverViewModel> create(
      Provider<Context> contextProvider,
      Provider<TopStationsProvider> topStationsProvider,
      Provider<LocalStationsProvider> localStationsProvider,
      Provider<EditorPickStationsProvider> editorPickStationsProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingByStationsProvider,
      Provider<TranslatedTagShortListProvider> translatedTagShortListProvider) {
    return new DiscoverViewModel_Factory(contextProvider, topStationsProvider, localStationsProvider, editorPickStationsProvider, nowPlayingByStationsProvider, translatedTagShortListProvider);
  }
}
