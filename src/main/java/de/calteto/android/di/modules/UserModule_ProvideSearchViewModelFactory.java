/*
 * Builds a SearchViewModel by passing a Context, a SearchProvider and a
 * NowPlayingByStationsProvider to UserModule.provideSearchViewModel. Its two content inputs can be
 * the SearchProvider and NowPlayingByStationsProvider factories in this package. In that case one
 * get() here first runs those module methods and then this one. Nothing is resolved until get() is
 * called.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.SearchProvider;
import de.calteto.android.viewmodel.SearchViewModel;

import javax.inject.Provider;

public final class UserModule_ProvideSearchViewModelFactory
    implements Factory<SearchViewModel> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this field holds a Provider of SearchProvider rather than a SearchProvider,
   * and get() unwraps it.
   */
  private final Provider<SearchProvider> searchProvider;

  private final Provider<NowPlayingByStationsProvider> nowPlayingProvider;

  public UserModule_ProvideSearchViewModelFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<SearchProvider> searchProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.searchProvider = searchProvider;
    this.nowPlayingProvider = nowPlayingProvider;
  }

  @Override
  public SearchViewModel get() {
    // The Context is resolved first, then the search provider, then the now-playing provider. If
    // any of these throws, the module method is never reached, and a null view model is rejected
    // with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSearchViewModel(
            contextProvider.get(),
            searchProvider.get(),
            nowPlayingProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchViewModel> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<SearchProvider> searchProvider,
      Provider<NowPlayingByStationsProvider> nowPlayingProvider) {
    return new UserModule_ProvideSearchViewModelFactory(
        module, contextProvider, searchProvider, nowPlayingProvider);
  }

  /**
   * Proxies {@link UserModule#provideSearchViewModel(Context, SearchProvider, NowPlayingByStationsProvider)}.
   */
  public static SearchViewModel proxyProvideSearchViewModel(
      UserModule instance,
      Context context,
      SearchProvider searchProvider,
      NowPlayingByStationsProvider nowPlayingProvider) {
    // This path has no null check, unlike get().
    return instance.provideSearchViewModel(context, searchProvider, nowPlayingProvider);
  }
}
