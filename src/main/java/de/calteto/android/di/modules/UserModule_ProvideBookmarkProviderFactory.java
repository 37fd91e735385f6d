/*
 * Builds the BookmarkProvider from a Context, the RadioDeApi client, an ErrorNotifier, Prefs and
 * an AccengageManager through UserModule.provideBookmarkProvider. The constructor only stores the
 * module and the five providers, and each get() resolves all five in parameter order. create() is
 * the static way to build the factory. proxyProvideBookmarkProvider calls the module with values
 * already in hand, without the null check that get() adds.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.BookmarkProvider;
import de.calteto.player.Prefs;
import de.calteto.player.api.RadioDeApi;
import de.calteto.player.content.ErrorNotifier;
import de.calteto.player.push.AccengageManager;

import javax.inject.Provider;

public final class UserModule_ProvideBookmarkProviderFactory implements Factory<BookmarkProvider> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RadioDeApi> apiProvider;

  private final Provider<ErrorNotifier> errorNotifierProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AccengageManager> accengageManagerProvider;

  public UserModule_ProvideBookmarkProviderFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<Prefs> prefsProvider,
      Provider<AccengageManager> accengageManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorNotifierProvider = errorNotifierProvider;
    this.prefsProvider = prefsProvider;
    this.accengageManagerProvider = accengageManagerProvider;
  }

  @Override
  public BookmarkProvider get() {
    // Every provider is asked for its value before the module runs, so an exception from any of
    // them aborts the whole build. A null BookmarkProvider throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideBookmarkProvider(
            contextProvider.get(),
            apiProvider.get(),
            errorNotifierProvider.get(),
            prefsProvider.get(),
            accengageManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkProvider> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<RadioDeApi> apiProvider,
      Provider<ErrorNotifier> errorNotifierProvider,
      Provider<Prefs> prefsProvider,
      Provider<AccengageManager> accengageManagerProvider) {
    // Each provider has a distinct type, so the compiler rejects any reordering of these
    // arguments.
    return new UserModule_ProvideBookmarkProviderFactory(
        module,
        contextProvider,
        apiProvider,
        errorNotifierProvider,
        prefsProvider,
        accengageManagerProvider);
  }

  public static BookmarkProvider proxyProvideBookmarkProvider(
      UserModule instance,
      Context context,
      RadioDeApi api,
      ErrorNotifier errorNotifier,
      Prefs prefs,
      AccengageManager accengageManager) {
    return instance.provideBookmarkProvider(
        context, api, errorNotifier, prefs, accengageManager);
  }
}
