/*
 * Dagger Factory for DataModule.providePrefs. get() takes the SharedPreferences from its provider
 * and has the module wrap it in a Prefs, refusing a null result with a NullPointerException. The
 * singleton caching declared on the module method is applied by the component around this factory,
 * not inside it, so get() itself builds a new Prefs on each call.
 */
package de.calteto.android.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calteto.player.Prefs;

import javax.inject.Provider;

public final class DataModule_ProvidePrefsFactory implements Factory<Prefs> {
  private final DataModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataModule_ProvidePrefsFactory(DataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Prefs get() {
    return Preconditions.checkNotNull(module.providePrefs(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Prefs> create(DataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataModule_ProvidePrefsFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link DataModule#providePrefs(SharedPreferences)}. */
  public static Prefs proxyProvidePrefs(DataModule instance, SharedPreferences sharedPreferencesinstance) {
    return instance.providePrefs(sharedPreferencesinstance);
  }
}
