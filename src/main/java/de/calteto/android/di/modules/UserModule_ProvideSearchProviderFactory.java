/*
 * Supplies SearchProvider objects by handing a Context, a RadioDeApi and an ErrorNotifier to
 * UserModule.provideSearchProvider. The dependencies are resolved on each get() call rather than
 * at construction. Because a Factory is also a Provider, the result of create() can serve as the
 * searchProvider argument of UserModule_ProvideSearchViewModelFactory.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.SearchProvider;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class UserModule_ProvideSearchProviderFactory implements Factory<SearchProvider> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RadioDeApi> apiProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public UserModule_ProvideSearchProviderFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
  }

  @Override
  public SearchProvider get() {
    // The module is called anew each time, with the providers resolved in argument order, and
    // nothing is cached here. A null return raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSearchProvider(
            contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchProvider> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new UserModule_ProvideSearchProviderFactory(
        module, contextProvider, apiProvider, errorNotifierProvider);
  }

  /**
   * Proxies {@link UserModule#provideSearchProvider(Context, RadioDeApi, ErrorNotifier)}.
   */
  public static SearchProvider proxyProvideSearchProvider(
      UserModule instance,
      Context context,
      RadioDeApi radioDeApi,
      ErrorNotifier errorNotifier) {
    // This direct route skips the null check that get() applies.
    return instance.provideSearchProvider(context, radioDeApi, errorNotifier);
  }
}
