/*
 * Supplies SleepTimerProvider objects by resolving a Context and Prefs and calling
 * UserModule.providerSleepTimerProvider with them. The factory is itself a Provider, so its
 * create() result can be passed straight to UserModule_ProvideTimerViewModelFactory.create.
 */
package de.calteto.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.android.content.SleepTimerProvider;
import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class UserModule_ProviderSleepTimerProviderFactory
    implements Factory<SleepTimerProvider> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  public UserModule_ProviderSleepTimerProviderFactory(
      UserModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SleepTimerProvider get() {
    // Both providers are resolved anew on each call, and the module runs every time. A null return
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providerSleepTimerProvider(contextProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SleepTimerProvider> create(
      UserModule module, Provider<Context> contextProvider, Provider<Prefs> prefsProvider) {
    // Returned as the Factory interface, so callers depend only on get().
    return new UserModule_ProviderSleepTimerProviderFactory(module, contextProvider, prefsProvider);
  }

  /** Proxies {@link UserModule#providerSleepTimerProvider(Context, Prefs)}. */
  public static SleepTimerProvider proxyProviderSleepTimerProvider(
      UserModule instance,
      Context context,
      Prefs prefs) {
    // Called with values that are already resolved and without a null check.
    return instance.providerSleepTimerProvider(context, prefs);
  }
}
