/*
 * Supplies TranslatedTagLongListProvider objects by resolving a Context, a RadioDeApi and an
 * ErrorNotifier and passing them to UserModule.translatedTagLongListProvider. Its dependency set
 * matches that of the short-list factory in this package. However, the two call different module
 * methods and return different types, so neither can stand in for the other. The providers are
 * resolved only inside get().
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.TranslatedTagLongListProvider;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;

import javax.inject.Provider;

public final class UserModule_TranslatedTagLongListProviderFactory
    implements Factory<TranslatedTagLongListProvider> {
  /**
   * Every call from get() and from the static proxy goes to this module method.
   */
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RadioDeApi> apiProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  public UserModule_TranslatedTagLongListProviderFactory(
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
  public TranslatedTagLongListProvider get() {
    // The Context, API and notifier are resolved in that order on every call. A null from the
    // module becomes a NullPointerException with the message below, so the module method must
    // return an object for get() to succeed.
    return Preconditions.checkNotNull(
        module.translatedTagLongListProvider(
            contextProvider.get(), apiProvider.get(), errorNotifierProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TranslatedTagLongListProvider> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider) {
    return new UserModule_TranslatedTagLongListProviderFactory(
        module, contextProvider, apiProvider, errorNotifierProvider);
  }

  /** Proxies {@link UserModule#translatedTagLongListProvider(Context, RadioDeApi, ErrorNotifier)}. */
  public static TranslatedTagLongListProvider proxyTranslatedTagLongListProvider(
      UserModule instance,
      Context context,
      RadioDeApi radioDeApi,
      ErrorNotifier errorNotifier) {
    // Unlike get(), this passes a null module result straight back to the caller.
    return instance.translatedTagLongListProvider(context, radioDeApi, errorNotifier);
  }
}
