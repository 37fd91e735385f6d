/*
 * Supplies TranslatedTagShortListProvider objects by feeding a Context, a RadioDeApi and an
 * ErrorNotifier from three providers into UserModule.translatedTagShortListProvider. It takes the
 * same inputs as the long-list factory beside it but calls a different module method, so the two
 * produce unrelated objects. Dependencies are resolved lazily on each get().
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.TranslatedTagShortListProvider;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class UserModule_TranslatedTagShortListProviderFactory
    implements Factory<TranslatedTagShortListProvider> {
  /**
   * The module instance is fixed at construction, and every result comes from its method.
   */
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RadioDeApi> apiProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public UserModule_TranslatedTagShortListProviderFactory(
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
  public TranslatedTagShortListProvider get() {
    // Each call resolves Context, then API, then notifier, and calls the module again, since no
    // instance is kept here. A null return fails with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.translatedTagShortListProvider(
            contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TranslatedTagShortListProvider> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new UserModule_TranslatedTagShortListProviderFactory(
        module, contextProvider, apiProvider, errorNotifierProvider);
  }

  /**
   * Proxies {@link UserModule#translatedTagShortListProvider(Context, RadioDeApi, ErrorNotifier)}.
   */
  public static TranslatedTagShortListProvider proxyTranslatedTagShortListProvider(
      UserModule instance,
      Context context,
      RadioDeApi radioDeApi,
      ErrorNotifier errorNotifier) {
    // This path performs no null check, so whatever the module returns, including null, is handed
    // back.
    return instance.translatedTagShortListProvider(context, radioDeApi, errorNotifier);
  }
}
